/*
 * Routes script calls on a combo box to the subclass's add, clear, getValue, setValue and
 * setItems. Before they reach the subclass, script strings are turned into Java strings by the two
 * iToStringArray overloads. Every mutating call returns obj; get and getValue return a new
 * JMo_Str, and unknown names return null.
 */
package org.quatevia.lib.gui.control.scroll.composit;

import java.util.List;

import org.quatevia.lib.gui.I_JG_Methods;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_ComboBoxM implements I_JG_Methods {

	public abstract String getValue();

	public abstract void setItems(String[] items);

	public abstract void clear();

	public abstract void setValue(String value);

	public abstract void add(String[] items);


	@Override
	public final I_Object call(final CallRuntime cr, final String method, final I_Object obj) {
		// These locals are declared once above the switch because several cases share them.
		JMo_Str[] args;
		JMo_Str setValueArg;
		String[] addItems;

		switch(method) {
			case "add":
			// append is an alias of add. It takes any number of string arguments, with 0 passed as
			// the argsVar count.
			case "append":
				args = (JMo_Str[])cr.argsVar(obj, 0, JMo_Str.class);
				addItems = this.iToStringArray(cr, args);
				this.add(addItems);
				return obj;

			case "addAll":
				final JMo_List addAllArg = cr.arg(obj, JMo_List.class);
				// The list's elements are plain I_Object values, so the List overload checks each
				// element's type.
				final String[] addAllItems = this.iToStringArray(cr, addAllArg.getInternalCollection());
				this.add(addAllItems);
				return obj;

			case "clear":
				cr.argsNone();
				this.clear();
				return obj;

			case "get":
			case "getValue":
				cr.argsNone();
				return new JMo_Str( this.getValue() );

			// set behaves exactly like setValue.
			case "set":
				setValueArg = cr.arg(obj, JMo_Str.class);
				this.setValue(setValueArg.rawString());
				return obj;

			case "setItems":
				args = (JMo_Str[])cr.argsVar(obj, 0, JMo_Str.class);
				final String[] setItems = this.iToStringArray(cr, args);
				this.setItems(setItems);
				return obj;

			case "setValue":
				setValueArg = cr.arg(obj, JMo_Str.class);
				this.setValue(setValueArg.rawString());
				return obj;

			default:
				return null;
		}
	}

	/**
	 * The arguments are already typed as JMo_Str, so this only copies their raw strings in order.
	 * An empty array yields an empty String array.
	 */
	private String[] iToStringArray(final CallRuntime cr, final JMo_Str[] args) {
		final int len = args.length;
		final String[] items = new String[len];
		for(int i = 0; i < len; i++)
			items[i] = args[i].rawString();
		return items;
	}

	/**
	 * Each element is checked with cr.argType before its raw string is read. For a list of "a" and
	 * "b" this yields {"a", "b"}.
	 */
	private String[] iToStringArray(final CallRuntime cr, final List<I_Object> args) {
		final int len = args.size();
		final String[] items = new String[len];
		for(int i = 0; i < len; i++) {
			final JMo_Str str = cr.argType(args.get(i), JMo_Str.class);
			items[i] = str.rawString();
		}
		return items;
	}

}
