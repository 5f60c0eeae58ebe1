// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.util;

public class Lib_String {

	/**
	 * The char c, count times.
	 */
	public static String sequence( final char c, final int count ) {
		return String.valueOf( c ).repeat( count );
	}

}
