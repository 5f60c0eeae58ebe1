package org.quatevia.lib.crypt.hash;

/**
 * The MD5 digest of the added bytes.
 */
public class JMo_HashMD5 extends A_Hash {

	public JMo_HashMD5() {
		super( "MD5" );
	}

}
