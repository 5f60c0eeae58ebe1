package org.quatevia.object.atom;

/**
 * A whole number of the byte range.
 */
public class JMo_Byte extends A_IntNumber {

	private final byte value;


	public JMo_Byte( final byte value ) {
		this.value = value;
	}

	@Override
	public Object rawObject() {
		return this.value;
	}

}
