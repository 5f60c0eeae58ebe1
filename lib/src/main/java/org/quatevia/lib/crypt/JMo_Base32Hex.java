package org.quatevia.lib.crypt;

import org.apache.commons.codec.binary.Base32;

/**
 * Base32 with the extended hex alphabet 0–9 and A–V of RFC 4648.
 */
public class JMo_Base32Hex extends JMo_Base32 {

	public JMo_Base32Hex() {
		// In commons-codec 1.22 setHexEncodeTable sets the decode table too.
		super( Base32.builder().setHexEncodeTable( true ).get() );
	}

}
