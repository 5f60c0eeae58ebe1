/*
 * Exposes a symmetric cipher to scripts through setKey, encrypt and decrypt, all working on byte
 * arrays. The concrete cipher comes from getCipher. The key is stored on this object, so setKey
 * must be called before encrypt or decrypt. Names this class does not handle go to call4, which
 * subclasses implement.
 */
package org.quatevia.lib.crypt.cipher;

import de.mn77.lib.crypt.cipher.I_Cipher;

import org.quatevia.object.A_ObjectSimple;
import org.quatevia.object.I_Object;
import org.quatevia.object.struct.JMo_ByteArray;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Error;

public abstract class A_Cipher extends A_ObjectSimple {

	/**
	 * Holds null until a setKey call succeeds, and is shared by every later encrypt and decrypt
	 * call.
	 */
	private	   byte[]	key		= null;


	@Override
	protected final I_Object call3( final CallRuntime cr, final String method ) {
		switch( method ) {
			// Returns this object, so a key can be set and used in one chained expression.
			case "setKey": this.setKey( cr ); return this;
			case "decrypt": return new JMo_ByteArray( this.decrypt( cr ) );
			case "encrypt": return new JMo_ByteArray( this.encrypt( cr ) );
		}
		return this.call4( cr, method );
	}

	protected abstract I_Cipher getCipher();

	protected abstract I_Object call4( final CallRuntime cr, final String method );


	private byte[] decrypt( final CallRuntime cr ) {
		final JMo_ByteArray data = (JMo_ByteArray)cr.args( this, JMo_ByteArray.class )[0];
		return this.getCipher().decrypt( data.getValue(), this.key );
	}


	private byte[] encrypt( final CallRuntime cr ) {
		final JMo_ByteArray data = (JMo_ByteArray)cr.args( this, JMo_ByteArray.class )[0];
		return this.getCipher().encrypt( data.getValue(), this.key );
	}


	private void setKey( final CallRuntime cr ) {
		final JMo_ByteArray key = (JMo_ByteArray)cr.args( this, JMo_ByteArray.class )[0];
		final byte[] keyBA = key.getValue();
		// The key is checked against the cipher's own minimum and maximum lengths and is stored
		// only if that check passes.
		Lib_Error.ifNotBetween( cr, this.getCipher().keyLengthMin(), this.getCipher().keyLengthMax(), keyBA.length, "key length" );
		this.key = keyBA;
	}

}
