/*
 * Sets up a text control from its one optional constructor argument. init needs exactly one
 * argument slot, turns a given value into a JMo_Str for arg0str, and then has the subclass
 * register its @change and @exec handlers.
 */
package org.quatevia.lib.gui.control.scroll;

import de.mn77.base.error.Err;

import org.quatevia.lib.gui.I_JG_Init;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_TextI implements I_JG_Init {

	protected abstract void arg0str(JMo_Str str);

	protected abstract void atChange(final CallRuntime cr, String event);

	protected abstract void atExec(final CallRuntime cr, String event);


	@Override
	public final void init(final CallRuntime cr, final I_Object that, final ArgCallBuffer... args) {
		// This fails unless exactly one argument slot was passed, but that slot may still be null.
		Err.ifNot(args.length == 1);
		// A null first argument leaves the text unset. Both handlers are still registered, @change
		// before @exec.
		if(args[0] != null) {
			final JMo_Str oStr = args[0].init(cr, that, JMo_Str.class);
			this.arg0str(oStr);
		}
		this.atChange(cr, "@change");
		this.atExec(cr, "@exec");
	}

}
