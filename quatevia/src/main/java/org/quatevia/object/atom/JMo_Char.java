/*
 * Character atom; A_Atomic compares and hashes it through the boxed char that rawObject returns.
 */
package org.quatevia.object.atom;

/**
 * A character.
 */
public class JMo_Char extends A_Atomic {

	public static JMo_Char createSimple( final char c ) {
		return new JMo_Char( c );
	}


	private final char value;


	public JMo_Char( final char value ) {
		this.value = value;
	}

	@Override
	public Object rawObject() {
		return this.value;
	}

}
