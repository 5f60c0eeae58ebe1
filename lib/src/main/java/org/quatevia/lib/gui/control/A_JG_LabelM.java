/*
 * Dispatches a label's text and image script methods to abstract hooks, unboxing arguments through
 * the CallRuntime. Setters return obj, getText wraps the hook's string, and unknown names yield
 * null.
 */
package org.quatevia.lib.gui.control;

import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.lib.gui.I_JG_Methods;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_LabelM implements I_JG_Methods {

	protected abstract I_Object getImage();

	protected abstract String getText();

	protected abstract void setImage(JMo_Image image);

	protected abstract void setText(String text);


	public final I_Object call(final CallRuntime cr, final String method, final I_Object obj) {

		switch( method ) {

			case "setText": {
				final String text = cr.arg(obj, JMo_Str.class).rawString();
				this.setText(text);
				return obj;
			}

			case "getText":
				cr.argsNone();
				return new JMo_Str(this.getText());

			case "setImage": {
				// Accepts an image or nil. Nil becomes Java null before setImage, so the hook must
				// accept null.
				final I_Object image = cr.argsExt(obj, new Class< ? >[][]{{JMo_Image.class, Nil.class}})[0];
				final JMo_Image img = image == Nil.NIL
					? null
					: (JMo_Image)image;
				this.setImage(img);
				return obj;
			}

			case "getImage":
				cr.argsNone();
				// The hook's object is returned as it is, with no wrapping.
				return this.getImage();
		}

		// Names not matched above return null.
		return null;
	}

}
