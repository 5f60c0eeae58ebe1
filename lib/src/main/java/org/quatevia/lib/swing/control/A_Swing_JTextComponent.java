/*
 * Shared method dispatch for script objects that wrap a Swing text component. callMethod2 is final
 * and handles reading the text, setting the text and setting editability, then passes every other
 * method name to the subclass's callMethod3.
 */
package org.quatevia.lib.swing.control;

import javax.swing.text.JTextComponent;

import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public abstract class A_Swing_JTextComponent extends A_Swing_JComponent {
	
	@Override
	public final I_Object callMethod2(final CallRuntime cr, final String method) {
		I_Object o;
		
		switch(method) {
			case "get":
			case "getText":
				cr.argsNone();
				// The cast requires each subclass's getSwing to return a JTextComponent; any other
				// component makes these three methods throw ClassCastException.
				final String text = ((JTextComponent)this.getSwing()).getText();
				return new JMo_Str(text);
			case "set":
			case "setText":
				o = cr.args(this, JMo_Str.class)[0];
				((JTextComponent)this.getSwing()).setText(((JMo_Str)o).rawString());
				return this;
			case "setEditable":
				o = cr.args(this, JMo_Bool.class)[0];
				final boolean b = Lib_Convert.toBoolean(cr, o);
				((JTextComponent)this.getSwing()).setEditable(b);
				return this;
			default:
				return this.callMethod3(cr, method);
		}
	}
	
	public abstract I_Object callMethod3(CallRuntime cr, String method);
	
}
