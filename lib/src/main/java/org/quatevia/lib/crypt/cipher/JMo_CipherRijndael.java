/*
 * Provides Rijndael through the shared A_Cipher key, encrypt and decrypt methods.
 */
package org.quatevia.lib.crypt.cipher;

import de.mn77.lib.crypt.cipher.JAVA_CIPHER;
import de.mn77.lib.crypt.cipher.JavaCipher;

import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

public class JMo_CipherRijndael extends A_Cipher {

	/**
	 * Each script object gets its own instance.
	 */
	private final JavaCipher cipher = JAVA_CIPHER.RIJNDAEL.getInstance();


	@Override
	protected JavaCipher getCipher() { return this.cipher; }

	@Override
	protected I_Object call4( final CallRuntime cr, final String method ) { return null; }

}
