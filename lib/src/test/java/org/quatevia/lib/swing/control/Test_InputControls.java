/*
 * Drives the slider, spinner, table and text field through script calls, then checks both the
 * script results and the Swing models underneath. Script row numbers start at 1, while the JTable
 * is read with Swing's 0-based rows, so script row 2 is Swing row 1. Recorded events start only
 * after setup, so setup calls never count. Helpers build a two-column test table and render list
 * results as text for comparison.
 */
package org.quatevia.lib.swing.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mn77.base.data.constant.AXIS;
import de.mn77.base.data.constant.position.POSITION;
import de.mn77.base.data.struct.table.ArrayTable;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.junit.jupiter.api.Test;
import org.quatevia.error.RuntimeError;
import org.quatevia.lib.swing.SwingHost;
import org.quatevia.lib.swing.control.scroll.JMo_Swing_Text;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_Spinner;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_Table;
import org.quatevia.object.I_Object;
import org.quatevia.object.JMo_Range;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.object.struct.JMo_Table;
import org.quatevia.runtime.STYPE;

/**
 * The input controls with their methods and events: slider, spinner, table and text.
 */
class Test_InputControls extends SwingHost {

	@Test
	void slider() {
		// AXIS.Y must give a vertical JScrollBar and AXIS.X a horizontal one. AXIS.Z has no
		// orientation and is rejected.
		final JMo_Swing_Slider slider = this.make(JMo_Swing_Slider.class, AXIS.Y);
		final JScrollBar swing = (JScrollBar)slider.getSwing();
		assertEquals(JScrollBar.VERTICAL, swing.getOrientation());
		assertEquals(JScrollBar.HORIZONTAL, ((JScrollBar)this.make(JMo_Swing_Slider.class, AXIS.X).getSwing()).getOrientation());
		assertThrows(RuntimeError.class, () -> this.make(JMo_Swing_Slider.class, AXIS.Z));

		// setMin and setMinimum are two names for the same call, as are setMax and setMaximum.
		// Recording starts afterwards, so only setValue adds a @change.
		this.call(slider, "setMinimum", 5);
		this.call(slider, "setMax", 50);
		final List<String> fired = this.record(slider, "@change");
		this.call(slider, "setValue", 20);
		assertEquals(20, this.num(slider, "getValue"));
		assertEquals(List.of("@change Swing_Slider"), fired);
		this.call(slider, "setMin", 1);
		this.call(slider, "setMaximum", 40);
		assertEquals(1, swing.getMinimum());
		assertEquals(40, swing.getMaximum());
	}

	/**
	 * The range is min to max, min at least 0 and below max; the value goes back to min.
	 */
	@Test
	void sliderRange() {
		final JMo_Swing_Slider slider = this.make(JMo_Swing_Slider.class, AXIS.X);
		// The value 30 lies inside 10 to 60, yet the new range still resets it to the minimum, 10.
		this.call(slider, "setValue", 30);
		this.call(slider, "setRange", new JMo_Range(new JMo_Int(10), new JMo_Int(60)));
		assertEquals(10, this.num(slider, "getValue"));
		this.call(slider, "setRange", 2, 8);
		assertEquals(8, ((JScrollBar)slider.getSwing()).getMaximum());
		assertEquals(2, this.num(slider, "getValue"));
		this.call(slider, "setValue", 8);
		assertEquals(8, this.num(slider, "getValue"));
		// A range must have its minimum below its maximum and not below 0, so 8 to 8 and -1 to 8
		// both fail.
		assertThrows(RuntimeException.class, () -> this.call(slider, "setRange", 8, 8));
		assertThrows(RuntimeException.class, () -> this.call(slider, "setRange", -1, 8));
	}

	@Test
	void spinner() {
		final JMo_Swing_Spinner spinner = this.make(JMo_Swing_Spinner.class);
		final List<String> fired = this.record(spinner, "@change");
		// set and setValue each fire one @change, so two calls give two entries.
		this.call(spinner, "set", 7);
		assertEquals(7, this.num(spinner, "get"));
		this.call(spinner, "setValue", 8);
		assertEquals(8, this.num(spinner, "getValue"));
		assertEquals(List.of("@change Swing_Spinner", "@change Swing_Spinner"), fired);

		// The two-int constructor sets the minimum and maximum, and the start value equals the
		// minimum: 3, 3, 9.
		final SpinnerNumberModel model = (SpinnerNumberModel)((JSpinner)this.make(JMo_Swing_Spinner.class, 3, 9).getSwing()).getModel();
		assertEquals(List.of(3, 3, 9), List.of(model.getNumber(), model.getMinimum(), model.getMaximum()));
	}

	@Test
	void table() {
		// The rows are a, b and c, so JTable row 1, column 0 holds "b".
		final JMo_Swing_Table table = this.make(JMo_Swing_Table.class, this.data("a", "b", "c"));
		final JTable swing = (JTable)SwingHost.inner(table.getSwing());
		assertEquals("b", swing.getValueAt(1, 0).toString());
		final List<String> fired = this.record(table, "@select");

		// Script row 2 is the "b" row, so selectionRow gives both of its cells, [b,B].
		this.call(table, "selectRow", 2);
		assertEquals("[2]", this.list("selection", table));
		assertEquals("[b,B]", this.list("selectionRow", table));
		// selectRows takes either a list of row numbers or several numbers as separate arguments.
		this.call(table, "selectRows", new JMo_List(SwingHost.listOf(new JMo_Int(1), new JMo_Int(3))));
		assertEquals("[1,3]", this.list("selection", table));
		this.call(table, "selectRows", 1, 2);
		// Rows 1 and 2 give a two-row table whose first cell is "a".
		final JMo_Table part = (JMo_Table)this.call(table, "selectionTable");
		assertEquals(2, part.getInternalObject().size());
		assertEquals("a", part.getInternalObject().get(0, 0).toString());
		this.call(table, "selectNone");
		// With nothing selected, selectionRow gives Nil.
		assertEquals(Nil.NIL, this.call(table, "selectionRow"));
		this.call(table, "selectAll");
		assertEquals("[1,2,3]", this.list("selection", table));
		this.call(table, "scrollTop");
		swing.dispatchEvent(new MouseEvent(swing, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		// The selection calls and the final click together are expected to leave exactly five
		// records.
		assertEquals(5, fired.size());

		// setData and set both replace all the rows.
		this.call(table, "setData", this.data("x"));
		assertEquals(1, swing.getRowCount());
		this.call(table, "set", this.data("y", "z"));
		assertEquals("z", swing.getValueAt(1, 0).toString());
		// A table built without data has no selection table, so the call gives Nil.
		assertEquals(Nil.NIL, this.call(this.make(JMo_Swing_Table.class), "selectionTable"));
	}

	@Test
	void text() {
		final JMo_Swing_Text text = this.make(JMo_Swing_Text.class, "Start");
		assertEquals("Start", this.text(text, "getText"));
		this.call(text, "set", "abc");
		assertEquals("abc", this.text(text, "get"));
		this.call(text, "setText", "xyz");
		// setEditable(false) is checked on the JTextField itself.
		this.call(text, "setEditable", false);
		final JTextField swing = text.getSwing();
		assertEquals("xyz", swing.getText());
		assertFalse(swing.isEditable());

		this.call(text, "setAlign", POSITION.CENTER);
		assertEquals(JTextField.CENTER, swing.getHorizontalAlignment());
		// Only horizontal positions are accepted, so TOP_LEFT is rejected.
		assertThrows(RuntimeError.class, () -> this.call(text, "setAlign", POSITION.TOP_LEFT));

		final List<String> fired = this.record(text, "@exec", "@change");
		SwingHost.key(swing, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER, '\n');
		SwingHost.key(swing, KeyEvent.KEY_RELEASED, KeyEvent.VK_Q, 'q');
		// A key with CHAR_UNDEFINED, such as the left arrow, fires neither @exec nor @change.
		SwingHost.key(swing, KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(List.of("@exec \n", "@change q"), fired);
	}

	/**
	 * A table of one column of the letters and a second one of the same in upper case.
	 */
	private JMo_Table data(final String... letters) {
		// The table is two columns wide, with one row per letter, for example "b" becomes the row
		// b, B.
		final ArrayTable<I_Object> table = new ArrayTable<>(2);
		for(final String s : letters)
			table.add(new I_Object[]{new JMo_Str(s), new JMo_Str(s.toUpperCase())});
		return new JMo_Table(table);
	}

	private String list(final String method, final JMo_Swing_Table table) {
		// REGULAR rendering gives the bracketed form the tests compare against, such as "[1,3]".
		return this.call(table, method).toString(this.cr, STYPE.REGULAR);
	}

}
