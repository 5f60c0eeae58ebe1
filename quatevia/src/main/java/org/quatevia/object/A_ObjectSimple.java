package org.quatevia.object;

import org.quatevia.model.ObjectCallResult;
import org.quatevia.runtime.CallRuntime;

/**
 * An object whose methods return a plain result, or null for an unknown name.
 */
public abstract class A_ObjectSimple extends A_Object {

	@Override
	protected final ObjectCallResult callMethod( final CallRuntime cr, final String method ) {
		final I_Object result = this.call3( cr, method );
		return result == null ? null : A_Object.stdResult( result );
	}

	protected abstract I_Object call3( CallRuntime cr, String method );

}
