// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.crypt.cipher;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A javax.crypto cipher in its default transformation (block ciphers: ECB with PKCS5 padding;
 * RC4: stream). Security errors, such as a wrong key, are rethrown as IllegalArgumentException.
 */
public class JavaCipher implements I_Cipher {

	private final JAVA_CIPHER type;


	JavaCipher( final JAVA_CIPHER type ) {
		this.type = type;
	}

	@Override
	public byte[] decrypt( final byte[] data, final byte[] key ) {
		return this.iCompute( Cipher.DECRYPT_MODE, data, key );
	}

	@Override
	public byte[] encrypt( final byte[] data, final byte[] key ) {
		return this.iCompute( Cipher.ENCRYPT_MODE, data, key );
	}

	@Override
	public int keyLengthMax() {
		return this.type.keyMax;
	}

	@Override
	public int keyLengthMin() {
		return this.type.keyMin;
	}


	private byte[] iCompute( final int mode, final byte[] data, final byte[] key ) {
		if( key == null )
			throw new IllegalArgumentException( "No key set for " + this.type.algorithm );
		try {
			final Cipher cipher = Cipher.getInstance( this.type.algorithm );
			cipher.init( mode, new SecretKeySpec( key, this.type.algorithm ) );
			return cipher.doFinal( data );
		}
		catch( final GeneralSecurityException e ) {
			throw new IllegalArgumentException( this.type.algorithm + ": " + e.getMessage(), e );
		}
	}

}
