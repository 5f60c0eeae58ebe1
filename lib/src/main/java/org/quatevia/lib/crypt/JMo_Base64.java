/*
 * Encodes and decodes Base64 with the JDK's basic encoder and decoder, fetched anew on each call,
 * so the object keeps no state of its own.
 */
package org.quatevia.lib.crypt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 of RFC 4648, with padding.
 */
public class JMo_Base64 extends A_BaseCodec {

	@Override
	protected byte[] pDecode( final String s ) {
		return Base64.getDecoder().decode( s );
	}

	@Override
	protected byte[] pDecode( final byte[] b ) {
		return Base64.getDecoder().decode( b );
	}

	@Override
	protected String pEncode( final String s ) {
		// Text goes in as UTF-8 bytes, so "é" becomes C3 A9 and encodes as "w6k=".
		return Base64.getEncoder().encodeToString( s.getBytes( StandardCharsets.UTF_8 ) );
	}

	@Override
	protected String pEncode( final byte[] b ) {
		return Base64.getEncoder().encodeToString( b );
	}

}
