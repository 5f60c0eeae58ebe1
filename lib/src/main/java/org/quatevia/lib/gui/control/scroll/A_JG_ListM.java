/*
 * Dispatches script calls on a list control by method name to the subclass's add, getSelection and
 * setItems. Setter-style calls return obj itself, getSelection returns the subclass's list, and
 * any unrecognised name returns null.
 */
package org.quatevia.lib.gui.control.scroll;

import org.quatevia.lib.gui.I_JG_Methods;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_ListM implements I_JG_Methods {

	public abstract void add(JMo_Str[] items);

	public abstract JMo_List getSelection();

	public abstract void setItems(CallRuntime cr, JMo_List objects);


	@Override
	public final I_Object call(final CallRuntime cr, final String method, final I_Object obj) {
		JMo_Str[] items;

		switch(method) {
			case "add":
				// argsVar collects the call's variable arguments as an array of JMo_Str. Here it
				// is given 1, where the combo box add passes 0.
				items = (JMo_Str[])cr.argsVar(obj, 1, JMo_Str.class);
				this.add(items);
				return obj;

			case "getSelection":
				cr.argsNone();
				return this.getSelection();

			case "set":
			// set and setItems are aliases, and both take exactly one JMo_List argument.
			case "setItems":
				final JMo_List listI = (JMo_List)cr.args(obj, JMo_List.class)[0];
				this.setItems(cr, listI);
				return obj;

			default:
				return null;
		}
	}

}
