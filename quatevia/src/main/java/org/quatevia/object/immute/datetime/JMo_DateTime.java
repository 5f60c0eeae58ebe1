/*
 * Immutable date-and-time value wrapping a LocalDateTime, written as text the same way for every
 * STYPE.
 */
package org.quatevia.object.immute.datetime;

import java.time.LocalDateTime;

import org.quatevia.object.immute.A_Immutable;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * A date with a time.
 */
public class JMo_DateTime extends A_Immutable {

	private final LocalDateTime value;


	public JMo_DateTime( final LocalDateTime value ) {
		this.value = value;
	}

	/**
	 * LocalDateTime.toString gives ISO-8601 yyyy-MM-ddTHH:mm, adding seconds and fractions only
	 * when they are not zero.
	 */
	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		return this.value.toString();
	}

}
