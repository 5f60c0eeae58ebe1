/*
 * Exercises the button, label, toggle button, text area and tabbed pane through script calls and
 * checks the Swing component underneath each one. Images are compared by identity of the
 * underlying icon, which shows that the control keeps the icon it was given. Events are recorded
 * after setup, so only the actions that follow may add entries. Invalid positions and axes must
 * raise RuntimeError while the control keeps its earlier state.
 */
package org.quatevia.lib.swing.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.constant.position.POSITION;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.quatevia.error.RuntimeError;
import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.lib.swing.SwingHost;
import org.quatevia.lib.swing.tools.JMo_Swing_Font;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.magic.con.MagicPosition;

/**
 * Button, label, toggle button, text area and tabbed pane.
 */
class Test_Controls extends SwingHost {

	@Test
	void button() {
		final JMo_Swing_Button button = this.make(JMo_Swing_Button.class, "OK");
		this.call(button, "setText", "Go");
		assertEquals("Go", this.text(button, "getText"));

		// assertSame proves the button holds the very icon it was given.
		final JMo_Image image = SwingHost.image();
		this.call(button, "setImage", image);
		assertSame(image.internalGet().getIcon(), ((JMo_Image)this.call(button, "getImage")).internalGet().getIcon());
		// Nil clears the icon, but getImage still returns an image object, now wrapping a null
		// icon.
		this.call(button, "setImage", Nil.NIL);
		assertNull(((JMo_Image)this.call(button, "getImage")).internalGet().getIcon());

		final List<String> fired = this.record(button, "@select");
		button.getSwing().doClick();
		assertEquals(List.of("@select Swing_Button"), fired);

		// The constructor takes an image in place of the text.
		final JMo_Swing_Button withImage = this.make(JMo_Swing_Button.class, image);
		assertSame(image.internalGet().getIcon(), withImage.getSwing().getIcon());
	}

	@Test
	void label() {
		final JMo_Image image = SwingHost.image();
		assertSame(image.internalGet().getIcon(), this.make(JMo_Swing_Label.class, image).getSwing().getIcon());

		// POSITION.RIGHT must give an x alignment of RIGHT_ALIGNMENT. A vertical position such as
		// TOP is rejected when the label is built.
		final JMo_Swing_Label label = this.make(JMo_Swing_Label.class, "Name", POSITION.RIGHT);
		assertEquals("Name", this.text(label, "getText"));
		assertEquals(JComponent.RIGHT_ALIGNMENT, label.getSwing().getAlignmentX());
		assertThrows(RuntimeError.class, () -> this.make(JMo_Swing_Label.class, "Name", POSITION.TOP));

		this.call(label, "setAlign", POSITION.BOTTOM_LEFT);
		assertEquals(POSITION.BOTTOM_LEFT, ((MagicPosition)this.call(label, "getAlign")).get());
		// The rejected TOP leaves the earlier BOTTOM_LEFT in place, which is why the horizontal
		// alignment is still LEFT.
		assertThrows(RuntimeError.class, () -> this.call(label, "setAlign", POSITION.TOP));
		assertEquals(JLabel.LEFT, label.getSwing().getHorizontalAlignment());
	}

	/**
	 * A wrapping label shows its text as HTML, which may break between words, and still gives the
	 * plain text.
	 */
	@Test
	void labelWrap() {
		// The third argument turns wrapping on.
		final JMo_Swing_Label label = this.make(JMo_Swing_Label.class, "one two", POSITION.LEFT, true);
		this.call(label, "setText", "a <b> & c d e");
		assertEquals("a <b> & c d e", this.text(label, "getText"));
		final JLabel swing = label.getSwing();
		// Wrapping escapes <, > and & and wraps the text in html tags, while getText still gives
		// the raw string.
		assertEquals("<html>a &lt;b&gt; &amp; c d e</html>", swing.getText());
		assertTrue(swing.getMinimumSize().width < swing.getPreferredSize().width);

		final JLabel plain = this.make(JMo_Swing_Label.class, "a b c d e", POSITION.LEFT, false).getSwing();
		assertEquals(plain.getMinimumSize().width, plain.getPreferredSize().width);
	}

	@Test
	void toggleButton() {
		final JMo_Image image = SwingHost.image(), pressed = SwingHost.image();
		// With two images, the second becomes the selected icon.
		final JMo_Swing_ToggleButton withImages = this.make(JMo_Swing_ToggleButton.class, image, pressed);
		assertSame(pressed.internalGet().getIcon(), withImages.getSwing().getSelectedIcon());

		final JMo_Swing_ToggleButton toggle = this.make(JMo_Swing_ToggleButton.class, "Bold");
		assertEquals("Bold", this.text(toggle, "getText"));
		this.call(toggle, "setFont", this.make(JMo_Swing_Font.class, "Serif", 21));
		assertEquals(21, toggle.getSwing().getFont().getSize());

		final List<String> fired = this.record(toggle, "@select");
		toggle.getSwing().doClick();
		assertEquals(JMo_Bool.TRUE, this.call(toggle, "isSelected"));
		// setSelected from a script changes the state without firing @select, so only the click is
		// recorded.
		this.call(toggle, "setSelected", false);
		assertEquals(JMo_Bool.FALSE, this.call(toggle, "isSelected"));
		assertEquals(List.of("@select Swing_ToggleButton"), fired);
	}

	@Test
	void textArea() {
		final JMo_Swing_TextArea area = this.make(JMo_Swing_TextArea.class);
		// append adds to the end of the text, so "Hello" plus " world" gives "Hello world".
		this.call(area, "set", "Hello");
		this.call(area, "append", " world");
		assertEquals("Hello world", this.text(area, "get"));

		final List<String> fired = this.record(area, "@exec", "@change");
		final JTextArea swing = (JTextArea)SwingHost.inner(area.getSwing());
		// The key is sent as KEY_RELEASED. Enter must give @exec with the newline, and any other
		// character must give @change with that character.
		SwingHost.key(swing, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER, '\n');
		SwingHost.key(swing, KeyEvent.KEY_RELEASED, KeyEvent.VK_X, 'x');
		assertEquals(List.of("@exec \n", "@change x"), fired);
	}

	@Test
	void tabbedPane() {
		final JMo_Swing_TabbedPane tabs = this.make(JMo_Swing_TabbedPane.class);
		final JMo_Swing_Label one = this.make(JMo_Swing_Label.class, "1"), two = this.make(JMo_Swing_Label.class, "2");
		final JMo_Image image = SwingHost.image();
		this.call(tabs, "add", "One", one);
		this.call(tabs, "add", "Two", two, image);
		this.call(tabs, "add", "Three", this.make(JMo_Swing_Label.class, "3"), Nil.NIL, "Third tab");

		final JTabbedPane swing = tabs.getSwing();
		assertEquals(3, swing.getTabCount());
		assertEquals("One", swing.getTitleAt(0));
		assertSame(one.getSwing(), swing.getComponentAt(0));
		assertSame(image.internalGet().getIcon(), swing.getIconAt(1));
		assertSame(two.getSwing(), swing.getComponentAt(1));
		assertNull(swing.getIconAt(2));
		assertEquals("Third tab", swing.getToolTipTextAt(2));
	}

}
