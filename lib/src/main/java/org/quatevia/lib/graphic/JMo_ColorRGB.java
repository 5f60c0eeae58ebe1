/*
 * Holds an RGB color as a script object backed by one java.awt.Color. The int and Color
 * constructors set it directly. The call-based constructors leave it null until init evaluates
 * either three integer arguments or one html hex string. toString and call3 read the Color without
 * a null check, so init must run first for call-built objects.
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

public class JMo_ColorRGB extends JMo_Color {

	private final ArgCallBuffer	par1;
	private final ArgCallBuffer	par2;
	private final ArgCallBuffer	par3;
	/**
	 * Null means the arguments are not yet evaluated, and init uses this as its done flag.
	 */
	private Color				color	= null;


	public JMo_ColorRGB() {
		this( 0, 0, 0 );
	}

	public JMo_ColorRGB( final Call p1 ) {
		// With only the first parameter present, init reads it as a hex string.
		this.par3 = this.par2 = null;
		this.par1 = new ArgCallBuffer( 0, p1 );
	}

	public JMo_ColorRGB( final Call rgb1, final Call rgb2, final Call rgb3 ) {
		this.par1 = new ArgCallBuffer( 0, rgb1 );
		this.par2 = new ArgCallBuffer( 1, rgb2 );
		this.par3 = new ArgCallBuffer( 2, rgb3 );
	}

	public JMo_ColorRGB( final Color c ) {
		this.par3 = this.par2 = this.par1 = null;
		this.color = c;
	}

	public JMo_ColorRGB( final int r, final int g, final int b ) {
		this.par3 = this.par2 = this.par1 = null;
		this.color = new Color( r, g, b );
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

		if( this.par1 != null && this.par2 != null && this.par3 != null ) { // Die Parameter sollten ein Zahlentripel sein
			final I_IntNumber po1 = this.par1.init( cr, this, I_IntNumber.class );
			final I_IntNumber po2 = this.par2.init( cr, this, I_IntNumber.class );
			final I_IntNumber po3 = this.par3.init( cr, this, I_IntNumber.class );
			final int pi1 = Lib_Convert.toInt( cr, po1 );
			final int pi2 = Lib_Convert.toInt( cr, po2 );
			final int pi3 = Lib_Convert.toInt( cr, po3 );

			// Each channel must lie in 0..255 before the Color is built.
			Lib_Error.ifNotBetween( cr, 0, 255, pi1, "Value for red" );
			Lib_Error.ifNotBetween( cr, 0, 255, pi2, "Value for green" );
			Lib_Error.ifNotBetween( cr, 0, 255, pi3, "Value for blue" );
			this.color = new Color( pi1, pi2, pi3 );
		}
		else if( this.par1 != null && this.par2 == null && this.par3 == null ) { // Der Parameter sollte ein HEX-String sein
			final JMo_Str po1 = this.par1.init( cr, this, JMo_Str.class );
			final String ps = Lib_Convert.toStr( cr, po1 ).rawString();
			// && binds tighter than ||, so the length must be 4 or 7, the first character must
			// be '#' and the rest hex digits.
			if( ps.length() != 7 && ps.length() != 4 || ps.charAt( 0 ) != '#' || !ps.substring( 1 ).matches( "\\p{XDigit}+" ) )
				throw new RuntimeError( cr, "Invalid html color", "Need something like '#fff' or '#000000', but got: " + ps );

			int r = 0;
			int g = 0;
			int b = 0;

			// In the long form each pair of digits is one channel, so #1a2b3c gives red 0x1a = 26,
			// green 43 and blue 60.
			if( ps.length() == 7 ) {
				r = Integer.parseInt( ps.substring( 1, 3 ), 16 );
				g = Integer.parseInt( ps.substring( 3, 5 ), 16 );
				b = Integer.parseInt( ps.substring( 5, 7 ), 16 );
			}
			else { // ps.length() == 4
				r = Integer.parseInt( ps.substring( 1, 2 ), 16 );
				// In the short form each digit is doubled, so #abc gives red 10 * 16 + 10 = 170,
				// the same as #aabbcc.
				r = r * 16 + r;
				g = Integer.parseInt( ps.substring( 2, 3 ), 16 );
				g = g * 16 + g;
				b = Integer.parseInt( ps.substring( 3, 4 ), 16 );
				b = b * 16 + b;
			}
			this.color = new Color( r, g, b );
		}
		else
			Err.invalid( this.par1, this.par2, this.par3 );
	}

	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		switch( type ) {
			case NESTED:
				return Lib_Type.getName( this );
			case DESCRIBE:
				return Lib_Type.getName( this ) + "(" + this.color.getRed() + "i," + this.color.getGreen() + "i," + this.color.getBlue() + "i)";
			default:
				return Lib_Type.getName( this ) + "(" + this.color.getRed() + "," + this.color.getGreen() + "," + this.color.getBlue() + ")";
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
				return this.mHtml( cr );
			case "blue":
				cr.argsNone();
				return new JMo_Int( this.color.getBlue() );
			default:
				return null;
		}
	}


	/**
	 * @target:ColorRGB.diff( ColorRGB c )::I|2
	 */
	private I_Object mDiff( final CallRuntime cr ) {
		// cr.args is given JMo_ColorRGB.class as the expected type, and the cast relies on that.
		final I_Object arg = cr.args( this, JMo_ColorRGB.class )[0];
		final Color cArg = ((JMo_ColorRGB)arg).getColor();
		// Each channel is combined separately by Util_Color.diffValue. The results feed
		// java.awt.Color, which rejects values outside 0..255.
		final int r = Util_Color.diffValue( this.color.getRed(), cArg.getRed() );
		final int g = Util_Color.diffValue( this.color.getGreen(), cArg.getGreen() );
		final int b = Util_Color.diffValue( this.color.getBlue(), cArg.getBlue() );
		final Color c = new Color( r, g, b );
		// The result is built from a Color, so its init returns at once.
		return new JMo_ColorRGB( c );
	}

	/**
	 * @target:ColorRGB.toHtml()::I|2
	 */
	private JMo_Str mHtml( final CallRuntime cr ) {
		cr.argsNone();
		final StringBuilder sb = new StringBuilder();
		sb.append( "#" );
		// Channels are appended red, green, blue after the #, and the whole string is lowercased.
		sb.append( NumSys_Hex.toHex( this.color.getRed() ) );
		sb.append( NumSys_Hex.toHex( this.color.getGreen() ) );
		sb.append( NumSys_Hex.toHex( this.color.getBlue() ) );
		return new JMo_Str( sb.toString().toLowerCase() );
	}

}
