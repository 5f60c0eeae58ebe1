/*
 * Initialiser for spinners that takes two optional int bounds, passes them to argsMinMax when
 * given, and always registers @change afterwards. @change is the only event validateEvent accepts.
 */
package org.quatevia.lib.gui.control.scroll.composit;

import de.mn77.base.error.Err;

import org.quatevia.lib.gui.I_JG_Init;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_SpinnerI implements I_JG_Init {

	protected abstract void argsMinMax(int min, int max);

	protected abstract void atChange(final CallRuntime cr, final String event);


	@Override
	public final boolean validateEvent(final String event) {
		return event.equals("@change");
	}

	@Override
	public final void init(final CallRuntime cr, final I_Object that, final ArgCallBuffer... args) {
		Err.ifNot(args.length, 2);
		// This branch is entered if either bound is present. Err.ifNull then checks both, so min
		// and max must come as a pair.
		if(args[0] != null || args[1] != null) {
			Err.ifNull(args[0], args[1]);

			final JMo_Int oMin = args[0].init(cr, that, JMo_Int.class);
			final JMo_Int oMax = args[1].init(cr, that, JMo_Int.class);

			// Both script ints are converted with rawInt before being passed on, and no min-to-max
			// ordering is checked here.
			this.argsMinMax(oMin.rawInt(cr), oMax.rawInt(cr));
		}
		this.atChange(cr, "@change");
	}

}
