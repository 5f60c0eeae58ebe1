/*
 * Base initialiser for list controls. init checks that it received exactly one argument buffer and
 * hands that optional list to arg0list. It then registers @select, which is the only event
 * validateEvent accepts.
 */
package org.quatevia.lib.gui.control.scroll;

import de.mn77.base.error.Err;

import org.quatevia.lib.gui.I_JG_Init;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.object.I_Object;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_ListI implements I_JG_Init {

	protected abstract void arg0list(final CallRuntime cr, final JMo_List list);

	protected abstract void atSelect(final CallRuntime cr, final String event);


	@Override
	public final void init(final CallRuntime cr, final I_Object that, final ArgCallBuffer... args) {
		Err.ifNot(args.length == 1);
		// A null buffer means no initial list was supplied, so arg0list is skipped, but atSelect
		// still runs.
		if(args[0] != null) {
			final JMo_List list = args[0].init(cr, that, JMo_List.class);
			this.arg0list(cr, list);
		}
		this.atSelect(cr, "@select");
	}

	@Override
	public final boolean validateEvent(final String event) {
		return event.equals("@select");
	}

}
