package org.quatevia.lib.swing;

import org.quatevia.model.Call;

/**
 * The main window: a frame without a parent. Closing it closes its windows and ends the app.
 */
public class JMo_Swing_Main extends JMo_Swing_Window {

	public JMo_Swing_Main() {
		super( null );
	}

	public JMo_Swing_Main( final Call title ) {
		super( null, title );
	}

	public JMo_Swing_Main( final Call dx, final Call dy ) {
		super( null, dx, dy );
	}

	public JMo_Swing_Main( final Call dx, final Call dy, final Call title ) {
		super( null, dx, dy, title );
	}

}
