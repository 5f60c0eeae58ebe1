/*
 * Immutable date value wrapping a LocalDate, which it writes as text the same way for every STYPE.
 */
package org.quatevia.object.immute.datetime;

import java.time.LocalDate;

import org.quatevia.object.immute.A_Immutable;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * A date.
 */
public class JMo_Date extends A_Immutable {

	private final LocalDate value;


	public JMo_Date( final LocalDate value ) {
		this.value = value;
	}

	/**
	 * LocalDate.toString gives ISO-8601 yyyy-MM-dd, so the STYPE does not change the text.
	 */
	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		return this.value.toString();
	}

}
