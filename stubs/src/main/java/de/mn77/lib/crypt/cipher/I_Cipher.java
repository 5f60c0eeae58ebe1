// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.crypt.cipher;

/**
 * A symmetric cipher working on whole messages with raw key bytes.
 */
public interface I_Cipher {

	byte[] decrypt( byte[] data, byte[] key );

	byte[] encrypt( byte[] data, byte[] key );

	/** Largest key length in bytes. */
	int keyLengthMax();

	/** Smallest key length in bytes. */
	int keyLengthMin();

}
