package org.quatevia.util;

public class Lib_Parser {

	/**
	 * Indentation depth of the first line: the number of its leading tabs. Later lines are not
	 * looked at, so "\t\tx\n\t\t\ty" gives 2.
	 */
	public static int getDepth( final String line ) {
		int depth = 0;
		while( depth < line.length() && line.charAt( depth ) == '\t' )
			depth++;
		return depth;
	}

}
