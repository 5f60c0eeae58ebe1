/*
 * Base for the setup half of a generic control. init accepts no constructor arguments, then passes
 * each of seven event names to its matching abstract hook. validateEvent accepts exactly those
 * seven names, so a subclass only implements the hooks.
 */
package org.quatevia.lib.gui.control;

import de.mn77.base.error.Err;

import org.quatevia.lib.gui.I_JG_Init;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_A_ControlI implements I_JG_Init {

	public final void init(final CallRuntime cr, final I_Object that, final ArgCallBuffer... args) {
		// Err.ifNot fails as soon as any argument buffer is passed, so this control takes no
		// constructor arguments.
		Err.ifNot(args.length == 0);
		this.atMouseClick(cr, "@mouseClick");
		this.atMouseUp(cr, "@mouseUp");
		this.atMouseDoubleClick(cr, "@mouseDoubleClick");
		this.atKey(cr, "@key");
		this.atKeyUp(cr, "@keyUp");
		this.atMove(cr, "@move");
		this.atResize(cr, "@resize");
	}


	protected abstract void atMouseClick(CallRuntime cr, String event);

	protected abstract void atMouseUp(CallRuntime cr, String event);

	protected abstract void atMouseDoubleClick(CallRuntime cr, String event);

	protected abstract void atKey(CallRuntime cr, String event);

	protected abstract void atKeyUp(CallRuntime cr, String event);

	protected abstract void atMove(CallRuntime cr, String event);

	protected abstract void atResize(CallRuntime cr, String event);


	/**
	 * Keep this list in step with the names init hands to the hooks; any other event name is
	 * rejected with false.
	 */
	public final boolean validateEvent(final String event) {

		return switch( event ) {
			case "@mouseClick", "@mouseUp", "@mouseDoubleClick", "@key", "@keyUp", "@move", "@resize" -> true;
			default -> false;
		};
	}

}
