/*
 * Script-side multi-line text area: a JTextArea inside a JScrollPane. The scroll pane is what
 * getSwing returns for layout, while all text methods work on the inner area. init2 creates both
 * and attaches a key listener that turns key releases into the script events @exec and @change.
 */
package org.quatevia.lib.swing.control;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Char;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.runtime.CallRuntime;

public class JMo_Swing_TextArea extends A_Swing_JComponent {
	
	private JScrollPane pane;
	private JTextArea item;
	
	
	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		I_Object o;
		
		switch(method) {
			case "append":
				o = cr.args(this, JMo_Str.class)[0];
				this.item.append(((JMo_Str)o).rawString());
				return this;
			
			// Same as Swing_TextComponent
			case "get":
			case "getText":
				cr.argsNone();
				final String text = this.item.getText();
				return new JMo_Str(text);
			case "set":
			case "setText":
				o = cr.args(this, JMo_Str.class)[0];
				this.item.setText(((JMo_Str)o).rawString());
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
	public void init2(final CallRuntime cr) {
		this.item = new JTextArea();
		this.pane = new JScrollPane(this.item);
		
		// Catch Jaymo-events @exec and @change
		this.item.addKeyListener(new KeyListener() {
			
			@Override
			public void keyPressed(final KeyEvent e) {}
			
			@Override
			public void keyReleased(final KeyEvent e) {
				// Only a plain Enter with no modifier held gives @exec. Shift+Enter has a defined
				// char, so it falls to @change, as does any other key that produces a character.
				// Keys such as arrows, whose char is undefined, give no event.
				if(e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiersEx() == 0)
					JMo_Swing_TextArea.this.eventRun(cr, "@exec", JMo_Char.createSimple(e.getKeyChar()));
				else if(e.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
					JMo_Swing_TextArea.this.eventRun(cr, "@change", JMo_Char.createSimple(e.getKeyChar()));
			}
			
			@Override
			public void keyTyped(final KeyEvent e) {}
			
		});
	}
	
	@Override
	protected boolean validateEvent2(final String event) {
		return switch(event) {
			case "@exec", "@change" -> true;
			default -> false;
		};
	}
	
}
