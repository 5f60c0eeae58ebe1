// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.convert;

import de.mn77.base.data.struct.table.type.TypeTable2;

public class ConvertString {

	/**
	 * Splits the text at every delimiter, in text order. Each delimiter found is a row flagged true,
	 * each piece between them a row flagged false; empty pieces are left out, so joining all first
	 * cells gives the text back. Where several delimiters match at one place, the longest wins.
	 */
	public static TypeTable2<String, Boolean> splitToTable( final String text, final String... delimiters ) {
		final TypeTable2<String, Boolean> result = new TypeTable2<>( String.class, Boolean.class );
		int pieceStart = 0;
		int pos = 0;
		while( pos < text.length() ) {
			String found = null;
			for( final String d : delimiters )
				if( !d.isEmpty() && text.startsWith( d, pos ) && (found == null || d.length() > found.length()) )
					found = d;
			if( found == null ) {
				pos++;
				continue;
			}
			if( pos > pieceStart )
				result.add( text.substring( pieceStart, pos ), false );
			result.add( found, true );
			pos += found.length();
			pieceStart = pos;
		}
		if( pos > pieceStart )
			result.add( text.substring( pieceStart ), false );
		return result;
	}

}
