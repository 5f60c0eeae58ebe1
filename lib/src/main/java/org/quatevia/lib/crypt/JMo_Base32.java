/*
 * Encodes and decodes Base32 by handing every call to one commons-codec Base32 that the object
 * holds for its whole life; text is turned into its UTF-8 bytes before encoding.
 */
package org.quatevia.lib.crypt;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base32;

/**
 * Base32 of RFC 4648, with the alphabet A–Z and 2–7.
 */
public class JMo_Base32 extends A_BaseCodec {

	private final Base32 codec;


	public JMo_Base32() {
		this( new Base32() );
	}

	/**
	 * A subclass passes a codec with another alphabet here, as JMo_Base32Hex does, and all four
	 * methods then use it.
	 */
	protected JMo_Base32( final Base32 codec ) {
		this.codec = codec;
	}

	@Override
	protected byte[] pDecode( final String s ) {
		return this.codec.decode( s );
	}

	@Override
	protected byte[] pDecode( final byte[] b ) {
		return this.codec.decode( b );
	}

	@Override
	protected String pEncode( final String s ) {
		return this.codec.encodeAsString( s.getBytes( StandardCharsets.UTF_8 ) );
	}

	@Override
	protected String pEncode( final byte[] b ) {
		return this.codec.encodeAsString( b );
	}

}
