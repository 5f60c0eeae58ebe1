package org.quatevia.lib.crypt.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.quatevia.lib.crypt.A_Digest;
import org.quatevia.lib.crypt.Util_Crypt;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * A digest of the added bytes by a java.security.MessageDigest algorithm.
 */
public abstract class A_Hash extends A_Digest {

	private final MessageDigest digest;


	protected A_Hash( final String algorithm ) {
		try {
			this.digest = MessageDigest.getInstance( algorithm );
		}
		catch( final NoSuchAlgorithmException e ) {
			// Every Java platform has MD5 and SHA-1.
			throw new IllegalStateException( e );
		}
	}


	/**
	 * The digest of all bytes added so far; it starts anew afterwards.
	 */
	@Override
	protected byte[] compute() {
		return this.digest.digest();
	}

	@Override
	protected void pAdd( final CallRuntime cr, final I_Object o ) {
		final Object value = Util_Crypt.add( cr, o );
		if( value instanceof Byte )
			this.digest.update( (Byte)value );
		else
			this.digest.update( (byte[])value );
	}

}
