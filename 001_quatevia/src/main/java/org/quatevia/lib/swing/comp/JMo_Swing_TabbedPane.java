package org.quatevia.lib.swing.comp;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.lib.swing.A_Swing_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_Atomic;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

/**
 * Tabbed container; it handles only "add" and accepts no events.
 */
public class JMo_Swing_TabbedPane extends A_Swing_JComponent {

	private JTabbedPane pane;


	@Override
	public I_Object callMethod4(final CallRuntime cr, final String method) {
		switch (method) {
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
	public void init(final CallRuntime cr) {
		this.pane = new JTabbedPane();
	}

	@Override
	public boolean validateEvent(final CallRuntime cr, final String event) {
		switch (event) {
			default:
				return false;
		}
	}


	/**
	 * Expects title, content, then optionally an image or nil, then optionally a tooltip, so 2 to
	 * 4 arguments.
	 */
	private void iAdd(final CallRuntime cr) {
		I_Object[] args = cr.argsFlex(this, 2, 4);
		String title = Lib_Convert.getStringValue(cr, args[0]);
		A_Swing_Object content = (A_Swing_Object) cr.argType(args[1], A_Swing_Object.class);
		Icon icon = null;
		if (args.length >= 3) {
			I_Object argImage = cr.argTypeExt(args[2], JMo_Image.class, Nil.class);
			// nil in third place means no icon, which allows a tooltip without an icon.
			if (argImage != Nil.NIL)
				icon = ((JMo_Image) argImage).internalGet().getIcon();
		}
		String tooltip = null;
		if (args.length >= 4) {
			tooltip = Lib_Convert.getStringValue(cr, cr.argType(args[3], A_Atomic.class));
		}
		// Icon and tooltip stay null when their arguments are omitted.
		this.pane.addTab(title, icon, content.getSwing(), tooltip);
	}
}
