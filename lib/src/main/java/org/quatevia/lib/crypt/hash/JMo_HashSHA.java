package org.quatevia.lib.crypt.hash;

/**
 * The SHA-1 digest of the added bytes.
 */
public class JMo_HashSHA extends A_Hash {

	public JMo_HashSHA() {
		super( "SHA-1" );
	}

}
