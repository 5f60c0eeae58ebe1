/*
 * Runs the methods and events that every control shares on three fresh controls: a button, a list
 * and a spinner. Each check reads the result from one of two Swing views. The outer component
 * gives visibility, border, location and size, and the inner one gives the enabled state, font,
 * tooltip, colours and the input events. Events are fired by dispatching raw AWT events at the
 * inner component, and each test compares the order in which the recorded events arrive. A
 * separate test covers the spinner and combo box, whose events come from their arrow button and
 * text field.
 */
package org.quatevia.lib.swing.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;
import org.quatevia.error.CodeError;
import org.quatevia.error.RuntimeError;
import org.quatevia.lib.graphic.JMo_Color;
import org.quatevia.lib.graphic.JMo_ColorRGB;
import org.quatevia.lib.swing.SwingHost;
import org.quatevia.lib.swing.control.scroll.JMo_Swing_List;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_ComboBox;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_Spinner;
import org.quatevia.lib.swing.tools.JMo_Swing_Font;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.HostBase;

/**
 * The methods and events that every control has, after its own ones, on a control of each kind:
 * a plain one, one in a scroll pane, whose content takes the looks and the input, and a composite
 * one.
 */
class Test_CommonControl extends SwingHost {

	/**
	 * Each call builds new controls, so changes made in one test never leak into another.
	 */
	private List<A_Swing_JComponent> controls() {
		return List.of(this.make(JMo_Swing_Button.class, "OK"), this.make(JMo_Swing_List.class), this.make(JMo_Swing_Spinner.class));
	}

	@Test
	void methods() {
		for(final A_Swing_JComponent control : this.controls()) {
			// Visibility is read on outer, but the enabled state, font and tooltip are read on
			// inner, which is where the control sends them.
			final JComponent outer = (JComponent)control.getSwing(), inner = (JComponent)SwingHost.inner(outer);
			this.call(control, "setVisible", false);
			this.call(control, "setEnabled", false);
			assertEquals(List.of(JMo_Bool.FALSE, JMo_Bool.FALSE), List.of(this.call(control, "isVisible"), this.call(control, "isEnabled")));
			assertFalse(outer.isVisible() || inner.isEnabled());

			this.call(control, "setFont", this.make(JMo_Swing_Font.class, "Dialog", 19));
			this.call(control, "setToolTip", "tip");
			// With no arguments, border gives the outer component a LineBorder.
			this.call(control, "border");
			assertEquals(19, inner.getFont().getSize());
			assertEquals("tip", inner.getToolTipText());
			assertTrue(outer.getBorder() instanceof LineBorder);
			// setTip and setToolTip both write the same tooltip on the inner component.
			this.call(control, "setTip", "other");
			assertEquals("other", inner.getToolTipText());

			// A colour can be three ints or a colour object, and both end up on the inner
			// component. Here 1, 2, 3 becomes new Color(1, 2, 3).
			this.call(control, "setBackground", 1, 2, 3);
			this.call(control, "setForeground", this.make(JMo_ColorRGB.class, 4, 5, 6));
			assertEquals(new Color(1, 2, 3), inner.getBackground());
			assertEquals(new Color(4, 5, 6), ((JMo_Color)this.call(control, "getForeground")).getColor());
			// Nil drops the set colour, so getBackground then reports the look-and-feel's
			// Panel.background.
			this.call(control, "setBackground", Nil.NIL);
			assertEquals(UIManager.getColor("Panel.background"), ((JMo_Color)this.call(control, "getBackground")).getColor());

			// The controls were never shown, so they cannot have focus or the mouse.
			assertEquals(JMo_Bool.FALSE, this.call(control, "hasFocus"));
			assertEquals(JMo_Bool.FALSE, this.call(control, "isMouseOver"));
		}
	}

	@Test
	void methodErrors() {
		final JMo_Swing_Button button = this.make(JMo_Swing_Button.class, "OK");
		// A wrong number of colour parts or an unknown method is expected as a CodeError. A part
		// of 256 or a colour name string is expected as a RuntimeError.
		assertThrows(CodeError.class, () -> this.call(button, "setBackground", 1, 2));
		assertThrows(RuntimeError.class, () -> this.call(button, "setForeground", 1, 256, 3));
		assertThrows(RuntimeError.class, () -> this.call(button, "setBackground", "red"));
		assertThrows(CodeError.class, () -> this.call(button, "noSuchMethod"));
	}

	@Test
	void events() throws Exception {
		for(final A_Swing_JComponent control : this.controls()) {
			final JComponent outer = (JComponent)control.getSwing(), inner = (JComponent)SwingHost.inner(outer);
			// Handlers are recorded in the order they fire, and each entry is the event name, a
			// space and the control's type name.
			final List<String> fired = this.record(control, "@mouseClick", "@mouseDoubleClick", "@mouseUp", "@key", "@keyUp", "@move", "@resize");
			// MouseEvent arguments are source, id, time, modifiers, x, y, click count and popup
			// flag. A click count of 1 must give @mouseClick and a count of 2 @mouseDoubleClick.
			inner.dispatchEvent(new MouseEvent(inner, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			inner.dispatchEvent(new MouseEvent(inner, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
			inner.dispatchEvent(new MouseEvent(inner, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
			SwingHost.key(inner, KeyEvent.KEY_PRESSED, KeyEvent.VK_A, 'a');
			SwingHost.key(inner, KeyEvent.KEY_RELEASED, KeyEvent.VK_A, 'a');
			// Moving and resizing the outer component must fire @move and @resize. Those component
			// events are posted to the queue, so flush runs them before the check.
			outer.setLocation(5, 5);
			outer.setSize(60, 40);
			SwingHost.flush();
			final String it = " " + control.getTypeName();
			assertEquals(List.of("@mouseClick" + it, "@mouseDoubleClick" + it, "@mouseUp" + it, "@key" + it, "@keyUp" + it, "@move" + it, "@resize" + it), fired);
		}
		// A button has no @change event, so registering one is a CodeError.
		assertThrows(CodeError.class, () -> this.record(this.make(JMo_Swing_Button.class, "OK"), "@change"));
	}

	/**
	 * A spinner's and a combo box's clicks and keys come from their parts: an arrow and the field.
	 */
	@Test
	void compositeEvents() {
		for(final A_Swing_JComponent control : List.of(this.make(JMo_Swing_Spinner.class), this.make(JMo_Swing_ComboBox.class))) {
			final List<String> fired = this.record(control, "@mouseClick", "@key");
			final Container swing = (Container)control.getSwing();
			// find returns the first JButton (the arrow) and the first JTextField inside the
			// composite.
			final Component arrow = HostBase.find(swing, JButton.class), field = HostBase.find(swing, JTextField.class);
			arrow.dispatchEvent(new MouseEvent(arrow, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			SwingHost.key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_A, 'a');
			assertEquals(List.of("@mouseClick " + control.getTypeName(), "@key " + control.getTypeName()), fired);
		}
	}

}
