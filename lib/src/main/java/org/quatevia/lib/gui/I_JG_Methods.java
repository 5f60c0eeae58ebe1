package org.quatevia.lib.gui;

import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * The methods part of a control.
 */
public interface I_JG_Methods {

	/**
	 * @return the result, obj for a method that changes the control, or null for an unknown name
	 */
	I_Object call( CallRuntime cr, String method, I_Object obj );

}
