/*
 * Maps script calls on a text control to the subclass's getText, setAlign, setEditable and
 * setText. Each argument is first type-checked with cr.arg and converted from a script object to a
 * plain Java value. Setters return obj and unknown names return null.
 */
package org.quatevia.lib.gui.control.scroll;

import de.mn77.base.data.constant.position.Lib_Position;
import de.mn77.base.data.constant.position.POSITION;
import de.mn77.base.data.constant.position.POSITION_H;

import org.quatevia.error.RuntimeError;
import org.quatevia.lib.gui.I_JG_Methods;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.magic.con.MagicPosition;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public abstract class A_JG_TextM implements I_JG_Methods {

	protected abstract void setAlign(POSITION_H align);

	protected abstract void setEditable(boolean editable);

	protected abstract String getText();

	protected abstract void setText(String text);


	@Override
	public final I_Object call(final CallRuntime cr, final String method, final I_Object obj) {
		switch(method) {

			case "getText": {
				cr.argsNone();
				// Wraps the subclass's raw Java string in a new JMo_Str so it can be returned to
				// the script.
				return new JMo_Str( this.getText() );
			}

			case "setAlign": {
				final MagicPosition mPos = cr.arg(obj, MagicPosition.class);
				final POSITION pos = mPos.get();
				// Reduces the given position to its horizontal part. A null result means it is
				// none of left, center or right.
				final POSITION_H posH = Lib_Position.getHorizontal(pos);
				// Fails with a RuntimeError before setAlign is reached, so subclasses only ever
				// receive a non-null POSITION_H.
				if(posH == null) throw new RuntimeError(cr, "Invalid position", "Only left, center or right are allowed");
				this.setAlign(posH);
				return obj;
			}

			case "setEditable": {
				final JMo_Bool bObj = cr.arg(obj, JMo_Bool.class);
				// Lib_Convert turns the script boolean into a Java boolean using the current call
				// runtime.
				final boolean b = Lib_Convert.toBoolean(cr,  bObj);
				this.setEditable(b);
				return obj;
			}

			case "setText": {
				final JMo_Str sObj = cr.arg(obj, JMo_Str.class);
				// The string is passed on as its raw Java value rather than as the script object.
				final String s = Lib_Convert.toStr(cr, sObj).rawString();
				this.setText(s);
				return obj;
			}

			default:
				return null;
		}
	}


}
