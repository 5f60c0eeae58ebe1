/*
 * Sets up a table control from its one optional argument. init needs exactly one argument slot,
 * turns a given value into a JMo_Table for arg0table, and then has the subclass register @select.
 */
package org.quatevia.lib.gui.control.scroll.composit;

import de.mn77.base.error.Err;

import org.quatevia.lib.gui.I_JG_Init;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.object.I_Object;
import org.quatevia.object.struct.JMo_Table;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_TableI implements I_JG_Init {

	protected abstract void arg0table(final CallRuntime cr, final JMo_Table table);

	protected abstract void atSelect(final CallRuntime cr, final String event);


	/**
	 * Only @select, which init registers, is accepted.
	 */
	@Override
	public final boolean validateEvent(final String event) {
		return event.equals("@select");
	}

	@Override
	public final void init(final CallRuntime cr, final I_Object that, final ArgCallBuffer... args) {
		Err.ifNot(args.length, 1);
		// A null first argument leaves the table unfilled. @select is registered regardless.
		if(args[0] != null) {
			// The buffered argument is evaluated only here, against that, and is requested as a
			// JMo_Table before arg0table receives it.
			final JMo_Table o = args[0].init(cr, that, JMo_Table.class);
			this.arg0table(cr, o);
		}
		this.atSelect(cr, "@select");
	}

}
