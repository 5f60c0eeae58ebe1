/*
 * Decimal atom holding a double; the constructor is private, so instances come from valueOf.
 */
package org.quatevia.object.atom;

import org.quatevia.runtime.CallRuntime;

/**
 * A decimal number.
 */
public class JMo_Dec extends A_Number {

	public static JMo_Dec valueOf( final CallRuntime cr, final double value ) {
		return new JMo_Dec( value );
	}


	private final double value;


	private JMo_Dec( final double value ) {
		this.value = value;
	}

	/**
	 * Boxed to Double for A_Atomic.equals, so NaN equals NaN but 0.0 differs from -0.0.
	 */
	@Override
	public Object rawObject() {
		return this.value;
	}

}
