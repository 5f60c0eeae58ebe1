package org.quatevia.lib.gui;

import org.quatevia.model.ArgCallBuffer;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * The init part of a control: applies the buffered constructor arguments to it and names its events.
 */
public interface I_JG_Init {

	/**
	 * @param args the control's buffered arguments; an argument not given is null
	 */
	void init( CallRuntime cr, I_Object that, ArgCallBuffer... args );

	boolean validateEvent( String event );

}
