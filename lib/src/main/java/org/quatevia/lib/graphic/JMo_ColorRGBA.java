/*
 * Holds an RGBA color as a script object backed by one java.awt.Color with alpha. The int and
 * Color constructors set it directly. The call-based constructors leave it null until init
 * evaluates either four integer arguments or one nine-character hex string. toString, call3, diff
 * and toHtml all read the Color without a null check, so call-built objects need init first.
 */
package org.quatevia.lib.graphic;

import de.mn77.base.data.numsys.NumSys_Hex;
import de.mn77.base.error.Err;

import java.awt.Color;

import org.quatevia.error.RuntimeError;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.I_IntNumber;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Error;
import org.quatevia.util.Lib_Type;

public class JMo_ColorRGBA extends JMo_Color {

	private final ArgCallBuffer	par1;
	private final ArgCallBuffer	par2;
	private final ArgCallBuffer	par3;
	private final ArgCallBuffer	par4;
	private Color				color	= null;


	public JMo_ColorRGBA() {
		// In java.awt.Color alpha 0 is fully transparent, so the default object is transparent
		// black.
		this( 0, 0, 0, 0 );
	}

	public JMo_ColorRGBA( final Call p1 ) {
		// With only the first parameter present, init reads it as a hex string.
		this.par4 = this.par3 = this.par2 = null;
		this.par1 = new ArgCallBuffer( 0, p1 );
	}

	public JMo_ColorRGBA( final Call rgb1, final Call rgb2, final Call rgb3, final Call rgb4 ) {
		this.par1 = new ArgCallBuffer( 0, rgb1 );
		this.par2 = new ArgCallBuffer( 1, rgb2 );
		this.par3 = new ArgCallBuffer( 2, rgb3 );
		this.par4 = new ArgCallBuffer( 3, rgb4 );
	}

	public JMo_ColorRGBA( final Color c ) {
		this.par4 = this.par3 = this.par2 = this.par1 = null;
		this.color = c;
	}

	public JMo_ColorRGBA( final int r, final int g, final int b, final int a ) {
		this.par4 = this.par3 = this.par2 = this.par1 = null;
		this.color = new Color( r, g, b, a );
	}


	/**
	 * @info public
	 */
	@Override
	public Color getColor() {
		return this.color;
	}

	/**
	 * @info public
	 */
	@Override
	public void init( final CallRuntime cr ) {
		// A set color means the object was built from values or init already ran, so a repeated
		// call changes nothing.
		if( this.color != null ) return;

		if( this.par1 != null && this.par2 != null && this.par3 != null && this.par4 != null ) { // Die Parameter sollten vier Zahlen sein
			final I_IntNumber po1 = this.par1.init( cr, this, I_IntNumber.class );
			final I_IntNumber po2 = this.par2.init( cr, this, I_IntNumber.class );
			final I_IntNumber po3 = this.par3.init( cr, this, I_IntNumber.class );
			final I_IntNumber po4 = this.par4.init( cr, this, I_IntNumber.class );
			final int pi1 = Lib_Convert.toInt( cr, po1 );
			final int pi2 = Lib_Convert.toInt( cr, po2 );
			final int pi3 = Lib_Convert.toInt( cr, po3 );
			final int pi4 = Lib_Convert.toInt( cr, po4 );

			// All four channels, alpha included, must lie in 0..255.
			Lib_Error.ifNotBetween( cr, 0, 255, pi1, "Value for red" );
			Lib_Error.ifNotBetween( cr, 0, 255, pi2, "Value for green" );
			Lib_Error.ifNotBetween( cr, 0, 255, pi3, "Value for blue" );
			Lib_Error.ifNotBetween( cr, 0, 255, pi4, "Value for alpha" );
			this.color = new Color( pi1, pi2, pi3, pi4 );
		}
		else if( this.par1 != null && this.par2 == null && this.par3 == null && this.par4 == null ) { // Der Parameter sollte ein HEX-String sein
			final JMo_Str po1 = this.par1.init( cr, this, JMo_Str.class );
			final String ps = Lib_Convert.toStr( cr, po1 ).rawString();
			// Only the nine-character form is accepted: # followed by eight hex digits. Unlike
			// ColorRGB, there is no three-digit short form.
			if( ps.length() != 9 || ps.charAt( 0 ) != '#' || !ps.substring( 1 ).matches( "\\p{XDigit}+" ) ) throw new RuntimeError( cr, "Invalid html color", "Need something like '#000000FF', but got: " + ps );

			int r = 0;
			int g = 0;
			int b = 0;
			int a = 0;

			// Digit pairs map to red, green, blue and alpha in that order, so #000000FF gives
			// black with alpha 0xFF = 255, fully opaque.
			r = Integer.parseInt( ps.substring( 1, 3 ), 16 );
			g = Integer.parseInt( ps.substring( 3, 5 ), 16 );
			b = Integer.parseInt( ps.substring( 5, 7 ), 16 );
			a = Integer.parseInt( ps.substring( 7, 9 ), 16 );

			this.color = new Color( r, g, b, a );
		}
		else
			Err.invalid( this.par1, this.par2, this.par3, this.par4 );
	}

	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		switch( type ) {
			case NESTED:
				return Lib_Type.getName( this );
			case DESCRIBE:
				// DESCRIBE adds an i after each of the four integer channels, while the default
				// form leaves the numbers bare.
				return Lib_Type.getName( this ) + "(" + this.color.getRed() + "i," + this.color.getGreen() + "i," + this.color.getBlue() + "i," + this.color.getAlpha()
						+ "i)";
			default:
				return Lib_Type.getName( this ) + "(" + this.color.getRed() + "," + this.color.getGreen() + "," + this.color.getBlue() + "," + this.color.getAlpha() + ")";
		}
	}


	@Override
	protected I_Object call3( final CallRuntime cr, final String method ) {
		switch( method ) {
			case "diff":
				return this.mDiff( cr );
			case "green":
				cr.argsNone();
				return new JMo_Int( this.color.getGreen() );
			case "red":
				cr.argsNone();
				return new JMo_Int( this.color.getRed() );
			case "toHtml":
				return this.mToHtml( cr );
			case "blue":
				cr.argsNone();
				return new JMo_Int( this.color.getBlue() );
			case "alpha":
				cr.argsNone();
				return new JMo_Int( this.color.getAlpha() );
			default:
				return null;
		}
	}


	/**
	 * @target:ColorRGBA.diff( ColorRGBA c )::I|2
	 */
	private I_Object mDiff( final CallRuntime cr ) {
		// cr.args is given JMo_ColorRGBA.class as the expected type, and the cast relies on that.
		final I_Object arg = cr.args( this, JMo_ColorRGBA.class )[0];
		final Color cArg = ((JMo_ColorRGBA)arg).getColor();
		// Alpha is combined like the colour channels, so the result's transparency also comes from
		// Util_Color.diffValue. java.awt.Color rejects any value outside 0..255.
		final int r = Util_Color.diffValue( this.color.getRed(), cArg.getRed() );
		final int g = Util_Color.diffValue( this.color.getGreen(), cArg.getGreen() );
		final int b = Util_Color.diffValue( this.color.getBlue(), cArg.getBlue() );
		final int a = Util_Color.diffValue( this.color.getAlpha(), cArg.getAlpha() );
		final Color c = new Color( r, g, b, a );
		// The result is built from a Color, so its init returns at once.
		return new JMo_ColorRGBA( c );
	}

	/**
	 * @target:ColorRGBA.toHtml()::I|2
	 */
	private JMo_Str mToHtml( final CallRuntime cr ) {
		cr.argsNone();
		final StringBuilder sb = new StringBuilder();
		sb.append( "#" );
		sb.append( NumSys_Hex.toHex( this.color.getRed() ) );
		sb.append( NumSys_Hex.toHex( this.color.getGreen() ) );
		sb.append( NumSys_Hex.toHex( this.color.getBlue() ) );
		// Alpha is appended last, giving the same red, green, blue, alpha order that init parses.
		sb.append( NumSys_Hex.toHex( this.color.getAlpha() ) );
		return new JMo_Str( sb.toString().toLowerCase() );
	}

}
