/*
 * Setup for a button. init takes exactly one argument slot, which may be empty; when it is filled,
 * its value must be a string or an image and goes to arg0str or arg0image. It then passes
 * "@select" to atSelect, the only event validateEvent accepts.
 */
package org.quatevia.lib.gui.control;

import de.mn77.base.error.Err;

import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.lib.gui.I_JG_Init;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_ButtonI implements I_JG_Init {

	protected abstract void arg0image(JMo_Image image);

	protected abstract void arg0str(JMo_Str str);


	public final void init(final CallRuntime cr, final I_Object that, final ArgCallBuffer... args) {
		Err.ifNot(args.length == 1);
		// A null slot means no argument was given, so neither text nor image is set, but the
		// select hook still runs.
		if(args[0] != null) {
			final I_Object obj0 = args[0].initExt(cr, that, JMo_Str.class, JMo_Image.class);
			Err.ifNull(obj0);
			// initExt restricts the value to JMo_Str or JMo_Image, so anything that is not a
			// string is cast to an image.
			if(obj0 instanceof JMo_Str) this.arg0str((JMo_Str)obj0);
			else this.arg0image((JMo_Image)obj0); // JMo_Image
		}
		this.atSelect(cr, "@select");
	}


	protected abstract void atSelect(CallRuntime cr, String event);


	public final boolean validateEvent(final String event) {

		return switch( event ) {
			case "@select" -> true;
			default -> false;
		};
	}

}
