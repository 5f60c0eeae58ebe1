/*
 * Setup for a label with three argument slots: content (a string or an image), a position, and a
 * wrap flag. init converts each non-null slot and passes it to its arg hook, while empty slots are
 * skipped. A label has no events, so validateEvent rejects every name.
 */
package org.quatevia.lib.gui.control;

import de.mn77.base.data.constant.position.POSITION;
import de.mn77.base.error.Err;

import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.lib.gui.I_JG_Init;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.magic.con.MagicPosition;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_LabelI implements I_JG_Init {

	protected abstract void arg0image(JMo_Image image);

	protected abstract void arg0str(JMo_Str str);

	protected abstract void arg1pos(CallRuntime cr, POSITION pos);

	protected abstract void arg2wrap(boolean wrap);


	public final void init(final CallRuntime cr, final I_Object that, final ArgCallBuffer... args) {
		// Exactly three slots are expected, even when some of them are null.
		Err.ifNot(args.length == 3);
		if(args[0] != null) {
			final I_Object obj0 = args[0].initExt(cr, that, JMo_Str.class, JMo_Image.class);
			Err.ifNull(obj0);
			// initExt allows only JMo_Str or JMo_Image, so the else branch can safely cast to an
			// image.
			if(obj0 instanceof JMo_Str) this.arg0str((JMo_Str)obj0);
			else this.arg0image((JMo_Image)obj0); // JMo_Image
		}
		if(args[1] != null) {
			// The MagicPosition is unwrapped with get() to a POSITION before it reaches the hook.
			final POSITION pos = args[1].init(cr, that, MagicPosition.class).get();
			this.arg1pos(cr, pos);
		}
		if(args[2] != null) {
			// The wrap flag must be a JMo_Bool and is passed on as a raw boolean.
			final boolean b = args[2].init(cr, that, JMo_Bool.class).rawBoolean();
			this.arg2wrap(b);
		}
	}


	public final boolean validateEvent(final String event) {
		return false;
	}

}
