// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Modal dialogs through JOptionPane.
 */
public class Lib_SwingDialog {

	/**
	 * Asks for a text, filled in with initial; returns null if the dialog is cancelled.
	 */
	public static String input( final Component parent, final String title, final String message, final String initial ) {
		return (String)JOptionPane.showInputDialog( parent, message, title, JOptionPane.QUESTION_MESSAGE, null, null, initial );
	}

	/**
	 * Shows a message with an OK button.
	 */
	public static void okay( final Component parent, final DIALOG_TYPE type, final String title, final String message ) {
		final int messageType = switch( type ) {
			case ERROR -> JOptionPane.ERROR_MESSAGE;
		};
		JOptionPane.showMessageDialog( parent, message, title, messageType );
	}

}
