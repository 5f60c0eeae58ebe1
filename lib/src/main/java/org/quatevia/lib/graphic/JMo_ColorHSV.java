/*
 * Holds an HSV color as a script object: hue as an int, saturation and value as doubles. The color
 * comes either from a java.awt.Color, converted at once, or from three argument calls that init
 * evaluates, range-checks and stores. getColor converts back to RGB on each call. For call-built
 * objects, init must run first, since the fields hold -1 until then.
 */
package org.quatevia.lib.graphic;

import de.mn77.base.data.util.Lib_Math;
import de.mn77.lib.graphic.Lib_Graphic;

import java.awt.Color;

import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.I_IntNumber;
import org.quatevia.object.atom.I_Number;
import org.quatevia.object.atom.JMo_Dec;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Error;
import org.quatevia.util.Lib_Type;

/**
 * Hue: int between 0 and 360
 * Saturation and value: double between 0 and 1
 */
public class JMo_ColorHSV extends JMo_Color {

	private final ArgCallBuffer	par1;
	private final ArgCallBuffer	par2;
	private final ArgCallBuffer	par3;
	/**
	 * -1 marks a component as not yet set; only the Color constructor and init replace these
	 * values.
	 */
	private int					hue				= -1;
	private double				saturation		= -1;
	private double				value			= -1;


	public JMo_ColorHSV() {
		this( Color.black );
	}

	public JMo_ColorHSV( final Call call1, final Call call2, final Call call3 ) {
		this.par1 = new ArgCallBuffer( 0, call1 );
		this.par2 = new ArgCallBuffer( 1, call2 );
		this.par3 = new ArgCallBuffer( 2, call3 );
	}

	public JMo_ColorHSV( final Color c ) {
		this.par1 = null;
		this.par2 = null;
		this.par3 = null;
		// The array is read as hue, saturation, value. Hue is rounded to the nearest int, so 119.6
		// becomes 120, while the other two are widened to double unchanged.
		final float[] hsv = Lib_Graphic.RGBtoHSV( c.getRed(), c.getGreen(), c.getBlue() );
		this.hue = Math.round( hsv[0] );
		this.saturation = hsv[1];
		this.value = hsv[2];
	}


	/**
	 * @info public
	 */
	@Override
	public Color getColor() {
		// The doubles are narrowed back to float for the conversion, and a new Color is built on
		// every call.
		final int[] rgb = Lib_Graphic.HSVtoRGB( this.hue, (float)this.saturation, (float)this.value );
		return new Color( rgb[0], rgb[1], rgb[2] );
	}

	/**
	 * @info public
	 */
	@Override
	public void init( final CallRuntime cr ) {
		// Objects built from a Color already hold their components, so only the three-call
		// constructor has work to do here.
		if( this.par1 == null || this.par2 == null || this.par3 == null ) return;

		final I_IntNumber po1 = this.par1.init( cr, this, I_IntNumber.class );
		final I_Number po2 = this.par2.init( cr, this, I_Number.class );
		final I_Number po3 = this.par3.init( cr, this, I_Number.class );
		final double pi1 = Lib_Convert.toDouble( cr, po1 );
		final double pi2 = Lib_Convert.toDouble( cr, po2 );
		final double pi3 = Lib_Convert.toDouble( cr, po3 );

		// All three ranges are checked before any field is assigned, and both bounds are allowed.
		Lib_Error.ifNotBetween( cr, 0.0, 360.0, pi1, "Value for hue" );
		Lib_Error.ifNotBetween( cr, 0.0, 1.0, pi2, "Value for saturation" );
		Lib_Error.ifNotBetween( cr, 0.0, 1.0, pi3, "Value for brightness" );
		// Hue arrives as an integer number but was widened to double for the check, so it is
		// rounded back to int here.
		this.hue = Lib_Math.roundToInt( pi1 );
		this.saturation = pi2;
		this.value = pi3;
	}

	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		switch( type ) {
			case NESTED:
				return Lib_Type.getName( this );
			case DESCRIBE:
				// DESCRIBE tags each number with its type, i for the int hue and d for the
				// decimals, for example (120i,0.5d,0.25d) after the type name.
				return Lib_Type.getName( this ) + "(" + this.hue + "i," + Lib_Math.round( this.saturation, 5 ) + "d," + Lib_Math.round( this.value, 5 ) + "d)";
			default:
				return Lib_Type.getName( this ) + "(" + this.hue + "," + Lib_Math.round( this.saturation, 5 ) + "," + Lib_Math.round( this.value, 5 ) + ")";
		}
	}


	@Override
	protected I_Object call3( final CallRuntime cr, final String method ) {
		switch( method ) {
			case "hue":
				cr.argsNone();
				return new JMo_Int( this.hue );
			// brightness and value are two names for the same component.
			case "brightness":
			case "value":
				cr.argsNone();
				return JMo_Dec.valueOf( cr, this.value );
			case "saturation":
				cr.argsNone();
				return JMo_Dec.valueOf( cr, this.saturation );

			default:
				return null;
		}
	}

}
