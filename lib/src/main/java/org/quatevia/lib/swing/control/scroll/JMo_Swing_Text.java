/*
 * Wraps a single-line Swing JTextField as a script text control with optional initial text,
 * settable horizontal alignment and key-driven events. init2 creates the field first and then lets
 * the A_JG_TextI helper in inits apply the buffered text through arg0str and register events.
 * Registering @change attaches the key listener of iKeys, which fires @exec for a plain Enter and
 * @change for other keys that carry a character.
 */
package org.quatevia.lib.swing.control.scroll;

import de.mn77.base.data.constant.position.Lib_Position;
import de.mn77.base.data.constant.position.POSITION;
import de.mn77.base.data.constant.position.POSITION_H;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.quatevia.error.RuntimeError;
import org.quatevia.lib.gui.control.scroll.A_JG_TextI;
import org.quatevia.lib.swing.control.A_Swing_JTextComponent;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Char;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.magic.con.MagicPosition;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public class JMo_Swing_Text extends A_Swing_JTextComponent {

	private JTextField item;
	/**
	 * Stays null when the no-argument constructor is used; init2 then passes no argument buffer.
	 */
	private Call initText;

	public JMo_Swing_Text(final Call initText) {
		this.initText = initText;
	}

	public JMo_Swing_Text() {}


	@Override
	public I_Object callMethod3(final CallRuntime cr, final String method) {
		switch (method) {
			case "setAlign":
				this.iAlign(cr);
				return this;
			default:
				return null;
		}
	}

	@Override
	public JTextField getSwing() {
		return this.item;
	}

	@Override
	public void init2(final CallRuntime cr) {
		// The field must exist before inits.init runs, since arg0str writes the initial text into
		// it.
		this.item = new JTextField();
		this.inits.init(cr, this, this.initText == null ? null : new ArgCallBuffer(0, this.initText));
	}

	private void iKeys(final CallRuntime cr) {
		this.item.addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(final KeyEvent e) {}

			@Override
			public void keyReleased(final KeyEvent e) {
				// Only Enter without any modifier counts as @exec; Shift+Enter has a modifier,
				// falls through and fires @change with its character instead.
				if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiersEx() == 0)
					JMo_Swing_Text.this.eventRun(cr, "@exec", new JMo_Char(e.getKeyChar()));
				else
				if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
					JMo_Swing_Text.this.eventRun(cr, "@change", new JMo_Char(e.getKeyChar()));
			}

			@Override
			public void keyTyped(final KeyEvent e) {}
		});
	}

	@Override
	protected boolean validateEvent2(final String event) {
		switch (event) {
			case "@change":
			case "@exec":
				return true;
			default:
				return false;
		}
	}


	private void iAlign(final CallRuntime cr) {
		I_Object arg = cr.args(this, MagicPosition.class)[0];
		// The argument is resolved through Lib_Convert.getValue before the cast to MagicPosition.
		MagicPosition magicPos = (MagicPosition) Lib_Convert.getValue(cr, arg);
		POSITION position = magicPos.get();
		if (!Lib_Position.isHorizontal(position))
			throw new RuntimeError(cr, "Invalid position", "Only left,center and right are alowed. Got: " + magicPos);

		// Any horizontal position that is neither LEFT nor CENTER_2 maps to RIGHT.
		int alignment = position == POSITION_H.LEFT ? SwingConstants.LEFT : position == POSITION_H.CENTER_2 ? SwingConstants.CENTER : SwingConstants.RIGHT;
		this.item.setHorizontalAlignment(alignment);
	}


	private final A_JG_TextI inits = new A_JG_TextI() {

		@Override
		public boolean validateEvent(final String event) {
			// Lets the shared init code check event names against the same list as this class.
			return JMo_Swing_Text.this.validateEvent2(event);
		}

		@Override
		protected void arg0str(final JMo_Str str) {
			JMo_Swing_Text.this.item.setText(str.rawString());
		}

		@Override
		protected void atChange(final CallRuntime cr, final String event) {
			JMo_Swing_Text.this.iKeys(cr);
		}

		/**
		 * The key listener of atChange tells Enter, which fires @exec, from the other keys.
		 */
		@Override
		protected void atExec(final CallRuntime cr, final String event) {}

	};
}
