/*
 * Setup for a scale. Its single axis argument must be horizontal or vertical, since Z throws a
 * RuntimeError. The axis goes to arg0align, then "@change" goes to atChange, and validateEvent
 * accepts only that name.
 */
package org.quatevia.lib.gui.control;

import de.mn77.base.data.constant.AXIS;
import de.mn77.base.error.Err;

import org.quatevia.error.RuntimeError;
import org.quatevia.lib.gui.I_JG_Init;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.object.I_Object;
import org.quatevia.object.magic.con.MagicAxis;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_ScaleI implements I_JG_Init {

	protected abstract void arg0align(AXIS axis);


	public final void init(final CallRuntime cr, final I_Object that, final ArgCallBuffer... args) {
		Err.ifNot(args.length == 1);
		// The axis slot is read without a null test, so the argument must always be supplied.
		final AXIS axis = args[0].init(cr, that, MagicAxis.class).get();
		if(axis == AXIS.Z) throw new RuntimeError(cr, "Invalid axis", "Allowed are only horizontal and vertical, but got: "+axis);
		this.arg0align(axis);
		// The event hook only runs after a valid axis has been applied; a Z axis throws before
		// either hook is called.
		this.atChange(cr, "@change");
	}


	protected abstract void atChange(CallRuntime cr, String event);


	public final boolean validateEvent(final String event) {

		// This must match the name passed to atChange in init.
		return switch( event ) {
			case "@change" -> true;
			default -> false;
		};
	}

}
