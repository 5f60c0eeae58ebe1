package org.quatevia.api;

import org.quatevia.object.A_Object;

/**
 * The type table of a library: the names it offers, the class of each name and its help files.
 */
public interface TypeDictionary {

	String[] allTypes();

	/**
	 * @return the class of the type, or null for an unknown name
	 */
	Class<? extends A_Object> lookup( String typename );

	/**
	 * @return the class-path of the help text of that kind
	 */
	String helpFile( HELP_FILE hf );

}
