/*
 * Script-side tab container backed by a JTabbedPane. Its only script method, add, appends one tab,
 * and the object accepts no events.
 */
package org.quatevia.lib.swing.control;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.lib.swing.A_Swing_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.I_Atomic;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public class JMo_Swing_TabbedPane extends A_Swing_JComponent {
	
	private JTabbedPane pane;
	
	
	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		switch(method) {
			case "add":
				this.iAdd(cr);
				return this;
			default:
				return null;
		}
	}
	
	@Override
	public JTabbedPane getSwing() {
		return this.pane;
	}
	
	@Override
	public void init2(final CallRuntime cr) {
		this.pane = new JTabbedPane();
	}
	
	@Override
	protected boolean validateEvent2(final String event) {
		return false;
	}
	
	
	private void iAdd(final CallRuntime cr) {
		// Takes two to four arguments: a title, a content component, then an optional icon and an
		// optional tooltip.
		final I_Object[] argsSupplied = cr.argsFlex(this, 2, 4);
		
		// Title
		final String title = Lib_Convert.toStr(cr, argsSupplied[0]).rawString();
		
		// Content
		final A_Swing_Object content = cr.argType(argsSupplied[1], A_Swing_Object.class);
		
		// Icon
		Icon icon = null;
		if(argsSupplied.length >= 3) {
			final I_Object image = cr.argTypeExt(argsSupplied[2], JMo_Image.class, Nil.class);
			// Nil is accepted for the icon and leaves it null, so a tooltip can be given without
			// an icon.
			if(image != Nil.NIL) icon = ((JMo_Image)image).internalGet().getIcon();
		}
		
		// Tooltip
		String tooltip = null;
		if(argsSupplied.length >= 4)
			tooltip = Lib_Convert.toStr(cr, cr.argType(argsSupplied[3], I_Atomic.class)).rawString();
		
		// The tab shows the content's Swing component; a null icon or tooltip is simply left off
		// the tab.
		this.pane.addTab(title, icon, content.getSwing(), tooltip);
	}
	
}
