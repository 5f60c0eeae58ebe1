/*
 * Script byte array; getValue returns the held array itself, so changes to it show in this object.
 */
package org.quatevia.object.struct;

import org.quatevia.object.A_Object;

/**
 * An array of bytes.
 */
public class JMo_ByteArray extends A_Object {

	private final byte[] value;


	public JMo_ByteArray( final byte[] value ) {
		this.value = value;
	}

	public byte[] getValue() {
		return this.value;
	}

}
