package org.quatevia.util;

import de.mn77.base.data.constant.CONDITION;

import org.quatevia.edit.lib.Lib_IDE;

/**
 * Naming conventions. A name is made of ASCII letters, digits and underscores; its first char and
 * its case tell what it names: "Foo" a type, "MAX_1" a constant, "foo" a variable or function.
 * Reserved words (atomic literals, magic variables) are no names.
 */
public class Lib_Comply {

	public static boolean checkConstName( final String name ) {
		return name.matches( "[A-Z][A-Z0-9_]*" );
	}

	/**
	 * MAYBE, the only condition, adds no rule: the name follows the variable convention.
	 */
	public static boolean checkFunctionName( final String name, final CONDITION condition ) {
		return Lib_Comply.checkVarName( name );
	}

	/**
	 * An uppercase start and at least one lowercase letter, else it is a constant.
	 */
	public static boolean checkTypeName( final String name ) {
		return name.matches( "[A-Z][A-Za-z0-9_]*" ) && !Lib_Comply.checkConstName( name );
	}

	public static boolean checkVarName( final String name ) {
		return name.matches( "[a-z][A-Za-z0-9_]*" ) && !Lib_IDE.isAtomicWord( name ) && !Lib_IDE.isMagicVariable( name );
	}

}
