package org.quatevia.util;

import org.quatevia.object.I_Object;

/**
 * Script type names: the class's simple name without "JMo_".
 */
public class Lib_Type {

	public static String getName( final Class<?> type ) {
		final String name = type.getSimpleName();
		return name.startsWith( "JMo_" ) ? name.substring( 4 ) : name;
	}

	public static String getName( final I_Object obj ) {
		return Lib_Type.getName( obj.getClass() );
	}

}
