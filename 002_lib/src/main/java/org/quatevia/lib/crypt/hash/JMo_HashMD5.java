package org.quatevia.lib.crypt.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.quatevia.lib.crypt.A_Digest;
import org.quatevia.lib.crypt.Util_Crypt;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * The MD5 digest of the added bytes.
 */
public class JMo_HashMD5 extends A_Digest {

	private final MessageDigest digest;


	public JMo_HashMD5() {
		try {
			this.digest = MessageDigest.getInstance( "MD5" );
		}
		catch( final NoSuchAlgorithmException e ) {
			// Every Java platform has MD5.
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
