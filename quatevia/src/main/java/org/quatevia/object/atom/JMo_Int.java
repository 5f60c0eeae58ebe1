/*
 * Int atom; getValue and rawInt both return the stored int, and rawInt does not use its runtime
 * argument.
 */
package org.quatevia.object.atom;

import org.quatevia.runtime.CallRuntime;

/**
 * A whole number of the int range.
 */
public class JMo_Int extends A_IntNumber implements I_Integer {

	private final int value;


	public JMo_Int( final int value ) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public int rawInt( final CallRuntime cr ) {
		return this.getValue();
	}

	/**
	 * The boxed Integer drives equals and hashing.
	 */
	@Override
	public Object rawObject() {
		return this.value;
	}

}
