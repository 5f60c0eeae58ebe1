package org.quatevia.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.quatevia.error.ExternalError;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_Atomic;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.atom.JMo_Byte;
import org.quatevia.object.atom.JMo_Char;
import org.quatevia.object.atom.JMo_Dec;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Long;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;

/**
 * Calls of public Java methods from a script.
 */
public class Lib_Java {

	/**
	 * Calls the public method of that name on the target, with the script's arguments as Java values.
	 *
	 * @return the result as a script value (nil for none), or null if there is no such method
	 */
	public static ObjectCallResult mExec( final CallRuntime cr, final Object target, final Class<?> cls, final String method, final I_Object self ) {
		final I_Object[] args = cr.argsFlex( self, 0, Integer.MAX_VALUE );
		final Object[] values = new Object[args.length];
		for( int i = 0; i < args.length; i++ )
			values[i] = args[i] instanceof A_Atomic ? ((A_Atomic)args[i]).rawObject() : args[i];

		for( final Method m : cls.getMethods() )
			if( m.getName().equals( method ) && m.getParameterCount() == values.length )
				try {
					return A_Object.stdResult( Lib_Java.iToScript( m.invoke( target, values ) ) );
				}
				catch( final IllegalArgumentException | IllegalAccessException e ) {
					// The arguments don't fit this method; another one of the same name may fit.
				}
				catch( final InvocationTargetException e ) {
					throw new ExternalError( cr, "Java error", e.getCause().toString() );
				}
		return null;
	}

	private static I_Object iToScript( final Object o ) {
		if( o == null )
			return Nil.NIL;
		if( o instanceof I_Object )
			return (I_Object)o;
		if( o instanceof Boolean )
			return JMo_Bool.getObject( (Boolean)o );
		if( o instanceof Integer || o instanceof Short )
			return new JMo_Int( ((Number)o).intValue() );
		if( o instanceof Long )
			return new JMo_Long( (Long)o );
		if( o instanceof Byte )
			return new JMo_Byte( (Byte)o );
		if( o instanceof Number )
			return JMo_Dec.valueOf( null, ((Number)o).doubleValue() );
		if( o instanceof Character )
			return new JMo_Char( (Character)o );
		return new JMo_Str( o.toString() );
	}

}
