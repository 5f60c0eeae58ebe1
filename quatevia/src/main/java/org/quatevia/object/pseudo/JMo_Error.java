package org.quatevia.object.pseudo;

import org.quatevia.object.A_Object;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * An error handed to the script as a value, such as the argument of an @error event.
 */
public class JMo_Error extends A_Object {

	private final Throwable error;


	public JMo_Error( final Throwable error ) {
		this.error = error;
	}

	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		return "Error(" + this.error + ")";
	}

}
