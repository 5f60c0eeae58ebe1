package org.quatevia.object.immute;

import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * A value that never changes; methods that would change it return a new object.
 */
public abstract class A_Immutable extends A_Object {

	/**
	 * Equality of the values, as the script compares them.
	 */
	public boolean equalsLazy( final Object other ) {
		return this.equals( other );
	}

	protected ObjectCallResult call2( final CallRuntime cr, final String method ) {
		return null;
	}

	@Override
	protected final ObjectCallResult callMethod( final CallRuntime cr, final String method ) {
		return this.call2( cr, method );
	}

}
