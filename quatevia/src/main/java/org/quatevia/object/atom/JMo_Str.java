/*
 * Text atom; getValue and rawString return the same stored String.
 */
package org.quatevia.object.atom;

/**
 * A text.
 */
public class JMo_Str extends A_Atomic {

	private final String value;


	public JMo_Str( final String value ) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	public String rawString() {
		return this.getValue();
	}

	/**
	 * A_Atomic's equality and hashing use the String's content, not its identity.
	 */
	@Override
	public Object rawObject() {
		return this.value;
	}

}
