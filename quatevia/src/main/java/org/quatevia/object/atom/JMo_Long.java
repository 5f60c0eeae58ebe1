package org.quatevia.object.atom;

/**
 * A whole number of the long range.
 */
public class JMo_Long extends A_IntNumber implements I_Integer {

	private final long value;


	public JMo_Long( final long value ) {
		this.value = value;
	}

	@Override
	public Object rawObject() {
		return this.value;
	}

}
