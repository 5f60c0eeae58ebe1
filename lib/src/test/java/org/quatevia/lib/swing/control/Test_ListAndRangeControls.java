/*
 * Checks the list and combo box, whose items come from script string lists, and the progress bar
 * and scale, whose orientation comes from an axis. Selection and values are changed either through
 * script calls or directly on the Swing component, and both paths must fire the recorded events.
 * Lists holding anything other than strings are rejected with RuntimeError.
 */
package org.quatevia.lib.swing.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.constant.AXIS;
import de.mn77.base.data.struct.SimpleList;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;
import org.quatevia.error.RuntimeError;
import org.quatevia.lib.swing.SwingHost;
import org.quatevia.lib.swing.control.scroll.JMo_Swing_List;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_ComboBox;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.runtime.STYPE;

/**
 * The list controls (list, combo box) and the range displays (progress bar, scale).
 */
class Test_ListAndRangeControls extends SwingHost {

	@Test
	void list() {
		final JMo_Swing_List list = this.make(JMo_Swing_List.class, SwingHost.strings("a", "b"));
		final List<String> fired = this.record(list, "@select");
		// add takes several strings at once, so two plus two gives four items.
		this.call(list, "add", "c", "d");
		@SuppressWarnings("unchecked")
		final JList<String> swing = (JList<String>)SwingHost.inner(list.getSwing());
		assertEquals(4, swing.getModel().getSize());

		swing.setSelectionInterval(1, 2);
		assertEquals("[b,c]", this.call(list, "getSelection").toString(this.cr, STYPE.REGULAR));
		assertEquals(List.of("@select Swing_List"), fired);

		// set and setItems replace all the items rather than adding to them.
		this.call(list, "set", SwingHost.strings("x"));
		assertEquals("x", swing.getModel().getElementAt(0));
		this.call(list, "setItems", SwingHost.strings("y", "z"));
		assertEquals(2, swing.getModel().getSize());
		assertThrows(RuntimeError.class, () -> this.call(list, "set", new JMo_List(SwingHost.listOf(new JMo_Int(1)))));
	}

	@Test
	void comboBox() {
		final JMo_Swing_ComboBox box = this.make(JMo_Swing_ComboBox.class);
		final JComboBox<String> swing = box.getSwing();
		// A combo box built without arguments is editable.
		assertTrue(swing.isEditable());
		final List<String> fired = this.record(box, "@change");
		this.call(box, "add", "a", "b");
		this.call(box, "addAll", SwingHost.strings("c"));
		assertEquals(3, swing.getItemCount());
		// After the items are added, the first one, "a", is the value.
		assertEquals("a", this.text(box, "get"));

		this.call(box, "set", "c");
		assertEquals("c", this.text(box, "getValue"));
		// Because the box is editable, a value that is not among its items, such as "typed", is
		// accepted.
		this.call(box, "setValue", "typed");
		assertEquals("typed", this.text(box, "get"));
		// Three changes are expected in total over the adds, set and setValue.
		assertEquals(List.of("@change Swing_ComboBox", "@change Swing_ComboBox", "@change Swing_ComboBox"), fired);

		this.call(box, "setItems", "x", "y");
		assertEquals(List.of("x", "y"), List.of(swing.getItemAt(0), swing.getItemAt(1)));
		this.call(box, "clear");
		assertEquals(0, swing.getItemCount());
		// After clear, the value is the empty string rather than Nil.
		assertEquals("", this.text(box, "getValue"));
		assertThrows(RuntimeError.class, () -> this.call(box, "addAll", new JMo_List(SwingHost.listOf(new JMo_Int(1)))));
	}

	/**
	 * A read-only box takes only one of its items as value.
	 */
	@Test
	void comboBoxReadOnly() {
		// true makes the box read-only, so setValue with "other", which is not an item, leaves the
		// value at "b".
		final JMo_Swing_ComboBox box = this.make(JMo_Swing_ComboBox.class, true);
		assertFalse(box.getSwing().isEditable());
		this.call(box, "add", "a", "b");
		this.call(box, "setValue", "b");
		this.call(box, "setValue", "other");
		assertEquals("b", this.text(box, "getValue"));
	}

	@Test
	void progressBarAndScale() {
		// The progress bar and the scale both map AXIS.X to horizontal and AXIS.Y to vertical, and
		// both reject AXIS.Z.
		assertEquals(SwingConstants.HORIZONTAL, this.make(JMo_Swing_ProgressBar.class, AXIS.X).getSwing().getOrientation());
		assertEquals(SwingConstants.VERTICAL, this.make(JMo_Swing_ProgressBar.class, AXIS.Y).getSwing().getOrientation());
		assertThrows(RuntimeError.class, () -> this.make(JMo_Swing_ProgressBar.class, AXIS.Z));

		assertEquals(SwingConstants.HORIZONTAL, this.make(JMo_Swing_Scale.class, AXIS.X).getSwing().getOrientation());
		final JMo_Swing_Scale scale = this.make(JMo_Swing_Scale.class, AXIS.Y);
		assertEquals(SwingConstants.VERTICAL, scale.getSwing().getOrientation());
		assertThrows(RuntimeError.class, () -> this.make(JMo_Swing_Scale.class, AXIS.Z));

		final List<String> fired = this.record(scale, "@change");
		// Setting the value directly on the Swing component must also fire @change, not only
		// script calls.
		scale.getSwing().setValue(70);
		assertEquals(List.of("@change Swing_Scale"), fired);
	}

}
