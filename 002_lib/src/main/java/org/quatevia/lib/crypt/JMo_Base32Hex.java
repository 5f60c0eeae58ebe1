package org.quatevia.lib.crypt;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base32;

/**
 * Base32 with the extended hex alphabet 0–9 and A–V of RFC 4648.
 */
public class JMo_Base32Hex extends A_BaseCodec {

	private final Base32 codec = Base32.builder().setHexEncodeTable( true ).get();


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
