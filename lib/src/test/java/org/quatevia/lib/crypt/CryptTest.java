/*
 * Runs each cipher, hash and codec type of the crypt library through the host runtime with fixed
 * inputs. Ciphers must return a sample text unchanged after encrypting and decrypting it, and must
 * refuse a key of the wrong length. Hashes must give known digests when input arrives in parts.
 * Codecs must encode strings and raw bytes to known text and decode it back. Objects are made and
 * called by method name through the inherited host helpers.
 */
package org.quatevia.lib.crypt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.quatevia.error.RuntimeError;
import org.quatevia.lib.crypt.cipher.JMo_CipherBlowfish;
import org.quatevia.lib.crypt.cipher.JMo_CipherDES;
import org.quatevia.lib.crypt.cipher.JMo_CipherRC2;
import org.quatevia.lib.crypt.cipher.JMo_CipherRC4;
import org.quatevia.lib.crypt.cipher.JMo_CipherRijndael;
import org.quatevia.lib.crypt.cipher.JMo_CipherTripleDES;
import org.quatevia.lib.crypt.hash.JMo_HashMD5;
import org.quatevia.lib.crypt.hash.JMo_HashSHA;
import org.quatevia.object.A_Object;
import org.quatevia.object.struct.JMo_ByteArray;
import org.quatevia.runtime.HostBase;

class CryptTest extends HostBase {

	private static final byte[] TEXT = "Hello, Quatevia!".getBytes( StandardCharsets.UTF_8 );


	/**
	 * The codec strings here are plain ASCII, so these bytes match what decode returns for them.
	 */
	private static byte[] ascii( final String s ) {
		return s.getBytes( StandardCharsets.US_ASCII );
	}

	static Stream<Arguments> ciphers() {
		// Each row gives the type, a key length the cipher accepts, and a length it must refuse.
		return Stream.of(
			Arguments.of( JMo_CipherBlowfish.class, 16, 3 ),
			Arguments.of( JMo_CipherDES.class, 8, 7 ),
			Arguments.of( JMo_CipherRC2.class, 16, 4 ),
			Arguments.of( JMo_CipherRC4.class, 16, 129 ),
			Arguments.of( JMo_CipherRijndael.class, 16, 33 ),
			Arguments.of( JMo_CipherTripleDES.class, 24, 16 ) );
	}

	@ParameterizedTest
	@MethodSource( "ciphers" )
	void decryptGivesTheInputBackAndAKeyOfWrongLengthIsRefused( final Class<? extends A_Object> type, final int keyLength, final int wrongLength ) {
		final A_Object cipher = this.make( type );
		final byte[] key = new byte[keyLength];
		// Every key byte is 7, so each run uses the same key.
		Arrays.fill( key, (byte)7 );
		// setKey returns the cipher itself, which allows chained calls.
		assertEquals( cipher, this.call( cipher, "setKey", key ) );
		final byte[] encrypted = this.bytes( cipher, "encrypt", CryptTest.TEXT );
		// Fails a cipher that returns its input unchanged, which would otherwise pass the round
		// trip.
		assertFalse( Arrays.equals( CryptTest.TEXT, encrypted ) );
		assertArrayEquals( CryptTest.TEXT, this.bytes( cipher, "decrypt", encrypted ) );
		final RuntimeError e = assertThrows( RuntimeError.class, () -> this.call( cipher, "setKey", new byte[wrongLength] ) );
		// Only the text before the first colon is compared, so the detail after it can change
		// freely.
		assertEquals( "Value out of bounds", e.getMessage().split( ":" )[0] );
	}

	static Stream<Arguments> hashes() {
		// Each row holds the hex digest of "abc" and of empty input.
		return Stream.of(
			Arguments.of( JMo_HashMD5.class, "900150983cd24fb0d6963f7d28e17f72", "d47674ac2c7e54972b55dccb0338e717" ),
			Arguments.of( JMo_HashSHA.class, "a9993e364706816aba3e25717850c26c9cd0d89d", "da65b2d789c8e4755ffccaefdd482ef14ac16e40" ) );
	}

	@ParameterizedTest
	@MethodSource( "hashes" )
	void addAndComputeGiveTheKnownDigests( final Class<? extends A_Object> type, final String abc, final String empty ) {
		final A_Object hash = this.make( type );
		assertEquals( hash, this.call( hash, "add", "a" ) );
		// A part can be a string or a byte array, and compute takes a final part, so a, b and c
		// are hashed as "abc".
		this.call( hash, "add", CryptTest.ascii( "b" ) );
		assertEquals( abc, HexFormat.of().formatHex( this.bytes( hash, "compute", "c" ) ) );
		// The test expects compute to drop what was added before; otherwise the empty-input digest
		// could not result.
		assertEquals( empty, HexFormat.of().formatHex( this.bytes( hash, "compute", new byte[0] ) ) );
	}

	static Stream<Arguments> codecs() {
		return Stream.of(
			Arguments.of( JMo_Base32.class, "MZXW6YTBOI======", "AAAQF7Y=" ),
			Arguments.of( JMo_Base32Hex.class, "CPNMUOJ1E8======", "000G5VO=" ),
			Arguments.of( JMo_Base64.class, "Zm9vYmFy", "AAEC/w==" ) );
	}

	@ParameterizedTest
	@MethodSource( "codecs" )
	void encodeAndDecodeGiveTheKnownValues( final Class<? extends A_Object> type, final String foobar, final String bytes ) {
		final A_Object codec = this.make( type );
		// Holds 0 and 0xff, so both ends of the byte range are encoded.
		final byte[] raw = { 0, 1, 2, (byte)0xff };
		assertEquals( foobar, this.text( codec, "encode", "foobar" ) );
		assertEquals( bytes, this.text( codec, "encode", raw ) );
		assertArrayEquals( CryptTest.ascii( "foobar" ), this.bytes( codec, "decode", foobar ) );
		// decode accepts the text as a string or as its ASCII bytes.
		assertArrayEquals( raw, this.bytes( codec, "decode", CryptTest.ascii( bytes ) ) );
	}

	/** The bytes of a call that gives a ByteArray. */
	private byte[] bytes( final A_Object obj, final String method, final Object... args ) {
		return ((JMo_ByteArray)this.call( obj, method, args )).getValue();
	}

}
