package org.quatevia.lib.graphic;

/**
 * Helpers for the color types.
 */
public class Util_Color {

	private Util_Color() {}


	/**
	 * The distance of two channel values, so 0–255 for values in 0–255.
	 */
	public static int diffValue( final int a, final int b ) {
		return Math.abs( a - b );
	}

}
