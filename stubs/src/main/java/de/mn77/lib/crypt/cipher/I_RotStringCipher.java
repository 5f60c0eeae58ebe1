// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.crypt.cipher;

/**
 * A rotation cipher on text.
 */
public interface I_RotStringCipher extends I_Cipher {

	String compute( String text );

}
