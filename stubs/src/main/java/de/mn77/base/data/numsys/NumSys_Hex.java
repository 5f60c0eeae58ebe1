// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.numsys;

public class NumSys_Hex {

	/**
	 * Hex digits of the value, at least two (zero padded), so 0..255 gives exactly two.
	 */
	public static String toHex( final int value ) {
		final String hex = Integer.toHexString( value );
		return hex.length() < 2 ? "0" + hex : hex;
	}

}
