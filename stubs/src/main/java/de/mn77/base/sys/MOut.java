// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.sys;

public class MOut {

	/**
	 * Prints the object on a line of its own to stdout.
	 */
	public static void print( final Object o ) {
		System.out.println( o );
	}

	/**
	 * Temporary debug output: prints the parts, separated by ", ", on one line to stderr.
	 */
	public static void temp( final Object... parts ) {
		final StringBuilder sb = new StringBuilder();
		for( final Object part : parts ) {
			if( sb.length() > 0 )
				sb.append( ", " );
			sb.append( part );
		}
		System.err.println( sb );
	}

}
