/*
 * The nil value: the private constructor leaves NIL as the only instance, and every STYPE writes
 * it as "nil".
 */
package org.quatevia.object.immute;

import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * The one "nothing" value.
 */
public final class Nil extends A_Immutable {

	public static final Nil NIL = new Nil();


	private Nil() {}

	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		return "nil";
	}

}
