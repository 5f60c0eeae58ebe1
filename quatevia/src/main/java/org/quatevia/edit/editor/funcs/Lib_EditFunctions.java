package org.quatevia.edit.editor.funcs;

import de.mn77.base.data.group.Section;

public class Lib_EditFunctions {

	/**
	 * Returns the whole lines touched by the selection between caret and mark (either order), from
	 * the first line's start to the last line's end, without its line break. A selection that ends at
	 * a line start does not touch that line. Returns null if caret or mark lies outside the text.
	 */
	public static Section getLines( final String text, final int caret, final int mark ) {
		final int from = Math.min( caret, mark );
		int to = Math.max( caret, mark );
		if( from < 0 || to > text.length() ) return null;
		if( to > from && text.charAt( to - 1 ) == '\n' ) to--;
		final int start = text.lastIndexOf( '\n', from - 1 ) + 1;
		final int lineEnd = text.indexOf( '\n', to );
		final int end = lineEnd == -1 ? text.length() : lineEnd;
		return new Section( start, end - start );
	}

}
