/*
 * Initialiser for combo boxes that takes one optional boolean read-only flag and passes it to
 * arg0readOnly. It then registers @change, which is the only event validateEvent accepts.
 */
package org.quatevia.lib.gui.control.scroll.composit;

import de.mn77.base.error.Err;

import org.quatevia.lib.gui.I_JG_Init;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_ComboBoxI implements I_JG_Init {

	protected abstract void arg0readOnly(boolean readOnly);

	protected abstract void atChange(final CallRuntime cr, String string);


	@Override
	public final boolean validateEvent(final String event) {
		return event.equals("@change");
	}

	@Override
	public final void init(final CallRuntime cr, final I_Object that, final ArgCallBuffer... args) {
		Err.ifNot(args.length == 1);
		// A missing argument defaults to false, so the box is not read-only. Passing true yields
		// isReadOnly true.
		final boolean isReadOnly = args[0] == null
			? false
			: args[0].init(cr, that, JMo_Bool.class).rawBoolean();
		this.arg0readOnly(isReadOnly);
		this.atChange(cr, "@change");
	}

}
