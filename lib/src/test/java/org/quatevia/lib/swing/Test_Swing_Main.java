/*
 * Builds a full main window from one control of every kind, shows it on the Swing event thread,
 * and checks the window against the running program. A button's @select handler changes a label,
 * and a real pointer move over the button makes it report the mouse. A focus request gives the
 * text field focus. Hover, focus and the exit counter all arrive through the event queue, so the
 * test polls them with waitFor instead of reading them at once.
 */
package org.quatevia.lib.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.constant.AXIS;

import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.quatevia.lib.swing.control.A_Swing_JComponent;
import org.quatevia.lib.swing.control.JMo_Swing_Button;
import org.quatevia.lib.swing.control.JMo_Swing_Label;
import org.quatevia.lib.swing.control.JMo_Swing_ProgressBar;
import org.quatevia.lib.swing.control.JMo_Swing_Scale;
import org.quatevia.lib.swing.control.JMo_Swing_Slider;
import org.quatevia.lib.swing.control.JMo_Swing_TabbedPane;
import org.quatevia.lib.swing.control.JMo_Swing_TextArea;
import org.quatevia.lib.swing.control.JMo_Swing_ToggleButton;
import org.quatevia.lib.swing.control.scroll.JMo_Swing_List;
import org.quatevia.lib.swing.control.scroll.JMo_Swing_Text;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_ComboBox;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_Spinner;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_Table;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.atom.JMo_Str;

/**
 * A main window with every control runs, a button's handler changes a label, and closing the window
 * ends the app.
 */
class Test_Swing_Main extends SwingHost {

	@Test
	void runAndClose() throws Exception {
		final JMo_Swing_Main main = this.make(JMo_Swing_Main.class, 500, 700, "Controls");
		final JMo_Swing_Label label = this.make(JMo_Swing_Label.class, "before");
		final JMo_Swing_Button button = this.make(JMo_Swing_Button.class, "Press");
		final JMo_Swing_Text text = this.make(JMo_Swing_Text.class);
		final JMo_Swing_TabbedPane tabs = this.make(JMo_Swing_TabbedPane.class);
		// The label goes inside the tabbed pane before the pane is added, so the whole pane still
		// counts as a single child of the window.
		this.call(tabs, "add", "Tab", this.make(JMo_Swing_Label.class, "in a tab"));
		final List<A_Swing_JComponent> controls = List.of(label, button, text, tabs, this.make(JMo_Swing_ToggleButton.class, "Toggle"),
			this.make(JMo_Swing_TextArea.class), this.make(JMo_Swing_Slider.class, AXIS.X), this.make(JMo_Swing_Spinner.class),
			this.make(JMo_Swing_Table.class), this.make(JMo_Swing_List.class), this.make(JMo_Swing_ComboBox.class),
			this.make(JMo_Swing_ProgressBar.class, AXIS.X), this.make(JMo_Swing_Scale.class, AXIS.X));
		button.addHandler(this.cr, "@select", it -> this.call(label, "setText", "after"));
		this.call(main, "add", controls.toArray());
		// invokeAndWait returns only after run has finished on the event thread, so the frame and
		// its content pane exist when they are read next.
		SwingUtilities.invokeAndWait(() -> this.call(main, "run"));

		final Container content = ((JFrame)main.getSwing()).getContentPane();
		assertEquals(controls.size(), content.getComponentCount());
		// doClick fires its listeners synchronously on the event thread, so the label text can be
		// checked right after without waiting.
		SwingUtilities.invokeAndWait(() -> button.getSwing().doClick());
		assertEquals("after", ((JMo_Str)this.call(label, "getText")).rawString());

		// getLocationOnScreen works only while the button is showing, and the offset of 5 pixels
		// puts the pointer inside its top-left corner.
		final Point p = button.getSwing().getLocationOnScreen();
		new Robot().mouseMove(p.x + 5, p.y + 5);
		assertTrue(SwingHost.waitFor(() -> this.call(button, "isMouseOver") == JMo_Bool.TRUE));
		// Only the control under the pointer may report the mouse, so the label must stay false.
		assertEquals(JMo_Bool.FALSE, this.call(label, "isMouseOver"));
		SwingUtilities.invokeAndWait(() -> this.call(text, "focus"));
		assertTrue(SwingHost.waitFor(() -> this.call(text, "hasFocus") == JMo_Bool.TRUE));

		// Closing the main window must raise the host's exit counter above zero within the wait.
		this.call(main, "close");
		assertTrue(SwingHost.waitFor(() -> this.exits.get() > 0));
	}

}
