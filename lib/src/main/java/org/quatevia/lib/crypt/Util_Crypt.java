/*
 * Turns a script value into a raw Java value that a digest or cipher can use. It takes a byte, a
 * byte array, or a string encoded as UTF-8 bytes.
 */
package org.quatevia.lib.crypt;

import de.mn77.base.error.Err;

import java.nio.charset.StandardCharsets;

import org.quatevia.object.I_Object;
import org.quatevia.object.atom.I_Atomic;
import org.quatevia.object.atom.JMo_Byte;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.struct.JMo_ByteArray;
import org.quatevia.runtime.CallRuntime;

public class Util_Crypt {

	private Util_Crypt() {}

	/**
	 * The return type is Object because a single byte and a byte array come back as different
	 * types, so callers must check which one they got.
	 */
	public static Object add( final CallRuntime cr, final I_Object arg ) {

		if( arg instanceof JMo_Byte ) return ((JMo_Byte)arg).rawObject();

		else if( arg instanceof JMo_ByteArray ) return ((JMo_ByteArray)arg).getValue();

		else if( arg instanceof JMo_Str ) return ((JMo_Str)arg).rawString().getBytes( StandardCharsets.UTF_8 );

		else if( arg instanceof I_Atomic ) Err.todo( arg );

		throw Err.invalid( arg, arg.getClass().getSimpleName() );
	}
}
