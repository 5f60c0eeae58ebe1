/*
 * Immutable time-of-day value wrapping a LocalTime, written as text the same way for every STYPE.
 */
package org.quatevia.object.immute.datetime;

import java.time.LocalTime;

import org.quatevia.object.immute.A_Immutable;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * A time of day.
 */
public class JMo_Time extends A_Immutable {

	private final LocalTime value;


	public JMo_Time( final LocalTime value ) {
		this.value = value;
	}

	/**
	 * LocalTime.toString gives HH:mm, adding :ss and a fraction only when seconds or nanoseconds
	 * are not zero.
	 */
	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		return this.value.toString();
	}

}
