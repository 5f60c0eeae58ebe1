package org.quatevia.lib.swing.comp;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.quatevia.object.I_Object;
import org.quatevia.object.atom.Char;
import org.quatevia.object.atom.Str;
import org.quatevia.runtime.CallRuntime;

/**
 * Multi-line text area inside a JScrollPane; getSwing returns the pane, not the area.
 */
public class JMo_Swing_TextArea extends A_Swing_JComponent {

	private JTextArea item;
	private JScrollPane pane;


	@Override
	public I_Object callMethod4(final CallRuntime cr, final String method) {
		switch (method) {
			case "setText":
			case "set":
				// set replaces the whole text, while append adds to the end.
				Str strArg = (Str) cr.args(this, Str.class)[0];
				this.item.setText(strArg.getValue());
				return this;
			case "getText":
			case "get":
				cr.argsNone();
				String text = this.item.getText();
				return new Str(text);
			case "append":
				Str appendArg = (Str) cr.args(this, Str.class)[0];
				this.item.append(appendArg.getValue());
				return this;
			default:
				return null;
		}
	}

	@Override
	public JScrollPane getSwing() {
		return this.pane;
	}

	@Override
	public void init(final CallRuntime cr) {
		this.item = new JTextArea();
		this.pane = new JScrollPane(this.item);

		this.item.addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(final KeyEvent e) {}

			@Override
			public void keyReleased(final KeyEvent e) {
				// Enter without modifiers fires @exec. The listener does not consume the key, so
				// the area still inserts the line break. Other character keys fire @change.
				if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiersEx() == 0)
					JMo_Swing_TextArea.this.eventRun(cr, "@exec", new Char(e.getKeyChar()));
				else
				if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
					JMo_Swing_TextArea.this.eventRun(cr, "@change", new Char(e.getKeyChar()));
			}

			@Override
			public void keyTyped(final KeyEvent e) {}
		});
	}

	@Override
	public boolean validateEvent(final CallRuntime cr, final String event) {
		switch (event) {
			case "@change":
			case "@exec":
				return true;
			default:
				return false;
		}
	}


}
