/*
 * Lets script code turn text or bytes into an encoded string and back into bytes. The call3 method
 * maps the method names "encode" and "decode" to private handlers. Each handler accepts a byte
 * array or a string and picks the matching abstract overload. Encoding always returns a string and
 * decoding always returns a byte array. Subclasses supply the four abstract conversions.
 */
package org.quatevia.lib.crypt;

import org.quatevia.object.A_ObjectSimple;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.struct.JMo_ByteArray;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public abstract class A_BaseCodec extends A_ObjectSimple {

	@Override
	protected I_Object call3( final CallRuntime cr, final String method ) {
		switch( method ) {
			case "encode": return this.mEncode( cr );
			case "decode": return this.mDecode( cr );
		}
		// Any method name other than the two handled above yields null here.
		return null;
	}


	/**
	 * A string argument goes to pDecode(String) and a byte array to pDecode(byte[]). Both results
	 * are wrapped as a byte array object.
	 */
	private I_Object mDecode( final CallRuntime cr ) {
		I_Object arg = cr.argsExt( this, new Class<?>[]{ JMo_ByteArray.class, JMo_Str.class } )[0];

		if( arg instanceof JMo_Str ) {
			String value = Lib_Convert.toStr( cr, arg ).rawString(); // Check parameter
			return new JMo_ByteArray( this.pDecode( value ) );
		}

		JMo_ByteArray jba = (JMo_ByteArray)Lib_Convert.toValue( cr, arg );
		return new JMo_ByteArray( this.pDecode( jba.getValue() ) );
	}

	/**
	 * Works like mDecode, with the input kinds swapped: both kinds of input produce a string
	 * object.
	 */
	private I_Object mEncode( final CallRuntime cr ) {
		I_Object arg = cr.argsExt( this, new Class<?>[]{ JMo_ByteArray.class, JMo_Str.class } )[0];

		if( arg instanceof JMo_Str ) {
			String value = Lib_Convert.toStr( cr, arg ).rawString(); // Check parameter
			return new JMo_Str( this.pEncode( value ) );
		}

		JMo_ByteArray jba = (JMo_ByteArray)Lib_Convert.toValue( cr, arg );
		return new JMo_Str( this.pEncode( jba.getValue() ) );
	}

	protected abstract byte[] pDecode( String s );

	protected abstract byte[] pDecode( byte[] b );

	protected abstract String pEncode( String s );

	protected abstract String pEncode( byte[] b );

}
