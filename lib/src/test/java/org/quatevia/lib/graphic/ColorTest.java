/*
 * Checks the color types through the host runtime. It covers how each type is built from numbers
 * or HTML text, what its accessors and three string forms give, which AWT Color it maps to, and
 * the exact error text for out-of-range values or malformed HTML. The texts and forms helpers
 * gather several results into one list, so each assertion compares a whole row.
 */
package org.quatevia.lib.graphic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.quatevia.error.RuntimeError;
import org.quatevia.object.A_Object;
import org.quatevia.runtime.HostBase;
import org.quatevia.runtime.STYPE;

class ColorTest extends HostBase {

	private List<String> texts( final A_Object o, final String... methods ) {
		return List.of( methods ).stream().map( m -> this.text( o, m ) ).toList();
	}

	private List<String> forms( final A_Object o ) {
		// As the expected rows show, REGULAR prints bare values, DESCRIBE adds type suffixes such
		// as i or d, and NESTED gives only the type name.
		return List.of( o.toString( this.cr, STYPE.REGULAR ), o.toString( this.cr, STYPE.DESCRIBE ), o.toString( this.cr, STYPE.NESTED ) );
	}

	@Test
	void rgbFromThreeIntsOrAShortOrLongHtmlColor() {
		final JMo_ColorRGB c = this.make( JMo_ColorRGB.class, 255, 136, 0 );
		assertEquals( List.of( "255", "136", "0", "#ff8800" ), this.texts( c, "red", "green", "blue", "toHtml" ) );
		assertEquals( List.of( "ColorRGB(255,136,0)", "ColorRGB(255i,136i,0i)", "ColorRGB" ), this.forms( c ) );
		// Short #f80 doubles each digit to ff8800, and upper case is also accepted, so both give
		// the same Color.
		assertEquals( c.getColor(), this.make( JMo_ColorRGB.class, "#f80" ).getColor() );
		assertEquals( c.getColor(), this.make( JMo_ColorRGB.class, "#FF8800" ).getColor() );
	}

	@Test
	void diffIsTheDistanceOfEachChannel() {
		final JMo_ColorRGB a = this.make( JMo_ColorRGB.class, 10, 200, 30 );
		// Per channel, |10-15|, |200-100| and |30-30| give 5, 100 and 0.
		assertEquals( "ColorRGB(5,100,0)", this.text( a, "diff", this.make( JMo_ColorRGB.class, 15, 100, 30 ) ) );
		final JMo_ColorRGBA b = this.make( JMo_ColorRGBA.class, 0, 255, 9, 255 );
		assertEquals( "ColorRGBA(255,255,0,255)", this.text( b, "diff", this.make( JMo_ColorRGBA.class, 255, 0, 9, 0 ) ) );
		// The order of the two arguments does not matter: 0 and 255 give 255 either way.
		assertEquals( List.of( 0, 255, 255, 0 ), List.of( Util_Color.diffValue( 0, 0 ), Util_Color.diffValue( 0, 255 ), Util_Color.diffValue( 255, 0 ), Util_Color.diffValue( 255, 255 ) ) );
	}

	@Test
	void rgbaFromFourIntsOrAnHtmlColorWithAlpha() {
		// The last two of the eight hex digits are alpha, and 80 is 128.
		final JMo_ColorRGBA c = this.make( JMo_ColorRGBA.class, "#ff000080" );
		assertEquals( List.of( "255", "0", "0", "128", "#ff000080" ), this.texts( c, "red", "green", "blue", "alpha", "toHtml" ) );
		assertEquals( List.of( "ColorRGBA(255,0,0,128)", "ColorRGBA(255i,0i,0i,128i)", "ColorRGBA" ), this.forms( c ) );
		assertEquals( c.getColor(), this.make( JMo_ColorRGBA.class, 255, 0, 0, 128 ).getColor() );
	}

	@Test
	void hsvGivesItsRgbColor() {
		final JMo_ColorHSV c = this.make( JMo_ColorHSV.class, 210, 0.5, 0.8 );
		assertEquals( List.of( "210", "0.5", "0.8", "0.8" ), this.texts( c, "hue", "saturation", "value", "brightness" ) );
		assertEquals( List.of( "ColorHSV(210,0.5,0.8)", "ColorHSV(210i,0.5d,0.8d)", "ColorHSV" ), this.forms( c ) );
		// With value 0.8 the top channel is 204, and with saturation 0.5 the lowest is 102. Hue
		// 210 has a fraction of 0.5 in the 180–240 sector, which puts green at 0.8*(1-0.25)*255 =
		// 153.
		assertEquals( new Color( 102, 153, 204 ), c.getColor() );
	}

	@Test
	void hslGivesItsRgbColorAndBack() {
		final JMo_ColorHSL c = this.make( JMo_ColorHSL.class, 210, 0.5, 0.6 );
		assertEquals( List.of( "210", "0.5", "0.6" ), this.texts( c, "hue", "saturation", "lightness" ) );
		assertEquals( List.of( "ColorHSL(210,0.5,0.6)", "ColorHSL(210i,0.5d,0.6d)", "ColorHSL" ), this.forms( c ) );
		// Chroma is (1-|2*0.6-1|)*0.5 = 0.4, so the channels run from 0.4 to 0.8, that is 102 to
		// 204: the same color as in the HSV case.
		assertEquals( new Color( 102, 153, 204 ), c.getColor() );
		// Lightness 0 gives black whatever the saturation.
		assertEquals( Color.black, this.make( JMo_ColorHSL.class, 0, 0.5, 0.0 ).getColor() );
		// Building from the AWT Color gives back the same hue, saturation and lightness.
		assertEquals( "ColorHSL(210,0.5,0.6)", new JMo_ColorHSL( new Color( 102, 153, 204 ) ).toString( this.cr, STYPE.REGULAR ) );
		assertEquals( "ColorHSL(0,0.0,0.0)", new JMo_ColorHSL().toString( this.cr, STYPE.REGULAR ) );
	}

	static Stream<Arguments> refused() {
		// The messages are compared whole, so any change to the error wording must also be made in
		// these rows.
		final String bounds = "Value out of bounds: Value for ";
		final String html = "Invalid html color: Need something like ";
		return Stream.of(
			Arguments.of( JMo_ColorRGB.class, new Object[]{ 256, 0, 0 }, bounds + "red must be between 0 and 255, got 256" ),
			Arguments.of( JMo_ColorRGBA.class, new Object[]{ 0, 0, 0, -1 }, bounds + "alpha must be between 0 and 255, got -1" ),
			Arguments.of( JMo_ColorHSV.class, new Object[]{ 361, 0.5, 0.5 }, bounds + "hue must be between 0 and 360, got 361" ),
			Arguments.of( JMo_ColorHSL.class, new Object[]{ 0, 0.5, 1.5 }, bounds + "lightness must be between 0 and 1, got 1.5" ),
			Arguments.of( JMo_ColorRGB.class, new Object[]{ "f00f" }, html + "'#fff' or '#000000', but got: f00f" ),
			Arguments.of( JMo_ColorRGB.class, new Object[]{ "#ffff" }, html + "'#fff' or '#000000', but got: #ffff" ),
			Arguments.of( JMo_ColorRGBA.class, new Object[]{ "#ffffff" }, html + "'#000000FF', but got: #ffffff" ) );
	}

	@ParameterizedTest
	@MethodSource( "refused" )
	void outOfRangeValuesAndMalformedHtmlColorsAreRefused( final Class<? extends A_Object> type, final Object[] args, final String message ) {
		assertEquals( message, assertThrows( RuntimeError.class, () -> this.make( type, args ) ).getMessage() );
	}

}
