// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.graphic;

import java.awt.Color;

public class Lib_Graphic {

	/**
	 * Hue in degrees (0 and 360 are the same), saturation and value 0..1; returns {r, g, b}, each
	 * 0..255.
	 */
	public static int[] HSVtoRGB( final int hue, final float saturation, final float value ) {
		final int rgb = Color.HSBtoRGB( hue / 360f, saturation, value );
		return new int[]{ (rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF };
	}

	/**
	 * Red, green and blue 0..255; returns {hue in degrees 0..360, saturation 0..1, value 0..1}.
	 */
	public static float[] RGBtoHSV( final int red, final int green, final int blue ) {
		final float[] hsv = Color.RGBtoHSB( red, green, blue, null );
		hsv[0] *= 360;
		return hsv;
	}

}
