package org.quatevia.lib.swing;

import java.awt.Component;

import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_EventObject;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * Base of the Swing types. Method calls go to callMethod2, which returns null for an unknown name.
 */
public abstract class A_Swing_Object extends A_EventObject implements I_Swing_Object {

	@Override
	public abstract Component getSwing();

	protected abstract I_Object callMethod2( CallRuntime cr, String method );

	@Override
	protected ObjectCallResult callMethod( final CallRuntime cr, final String method ) {
		final I_Object result = this.callMethod2( cr, method );
		return result == null ? null : A_Object.stdResult( result );
	}

}
