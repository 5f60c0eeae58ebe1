package org.quatevia.edit.lib;

import java.util.Set;

/**
 * Reserved words of the script language, which the editor styles on their own and never refactors.
 */
public class Lib_IDE {

	/** Literals of the atomic values. */
	private static final Set<String>	ATOMIC_WORDS	= Set.of( "nil", "true", "false" );
	/** Variables that the runtime provides: the current object, function, loop, value and app. */
	private static final Set<String>	MAGIC_VARIABLES	= Set.of( "this", "func", "loop", "it", "cur", "app" );


	public static boolean isAtomicWord( final String word ) {
		return Lib_IDE.ATOMIC_WORDS.contains( word );
	}

	public static boolean isMagicVariable( final String word ) {
		return Lib_IDE.MAGIC_VARIABLES.contains( word );
	}

}
