// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.crypt.cipher;

/**
 * The ciphers of the JDK (javax.crypto), with the key lengths in bytes that the JDK accepts.
 */
public enum JAVA_CIPHER {

	BLOWFISH( "Blowfish", 4, 56 ),
	DES( "DES", 8, 8 ),
	RC2( "RC2", 5, 128 ),
	RC4( "RC4", 5, 128 ),
	RIJNDAEL( "AES", 16, 32 ),
	TRIPLE_DES( "DESede", 24, 24 );


	final String	algorithm;
	final int		keyMin;
	final int		keyMax;


	JAVA_CIPHER( final String algorithm, final int keyMin, final int keyMax ) {
		this.algorithm = algorithm;
		this.keyMin = keyMin;
		this.keyMax = keyMax;
	}

	/**
	 * A new cipher object for each call.
	 */
	public JavaCipher getInstance() {
		return new JavaCipher( this );
	}

}
