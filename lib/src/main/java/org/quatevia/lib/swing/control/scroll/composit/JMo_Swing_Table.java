/*
 * Shows a script table in a read-only Swing JTable inside a JScrollPane and lets scripts set its
 * data, select rows and read the selection. Data arrives either as the constructor argument,
 * applied by the A_JG_TableI helper through arg0table, or later through set or setData. Both paths
 * store it in data and install a new table model over it. Script row numbers start at 1 and Swing
 * rows at 0, so every selection method shifts by one when crossing over. The @select event fires
 * on mouse clicks once registered through atSelect, and after selectRows or selectAll.
 */
package org.quatevia.lib.swing.control.scroll.composit;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import org.quatevia.lib.gui.control.scroll.composit.A_JG_TableI;
import org.quatevia.lib.swing.control.A_Swing_JComponent;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.object.struct.JMo_Table;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public class JMo_Swing_Table extends A_Swing_JComponent {

	private JTable table;
	private JScrollPane pane;
	private ArgCallBuffer initTable = null;
	/**
	 * Kept so selectionRow and selectionTable can map selected Swing rows back to the script
	 * table; it is null until data is set.
	 */
	private JMo_Table data = null;


	public JMo_Swing_Table(final Call table) {
		this.initTable = new ArgCallBuffer(0, table);
	}

	public JMo_Swing_Table() {}


	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		switch (method) {
			case "set":
			case "setData":
				this.data = (JMo_Table) cr.args(this, JMo_Table.class)[0];
				this.iSetData(cr, this.data);
				return this;
			case "selection":
				return this.mSelection(cr);
			case "selectionTable":
				return this.mSelectionTable(cr);
			case "selectionRow":
				return this.mSelectionRow(cr);
			case "selectRow":
			case "selectRows":
				this.iSelectRows(cr);
				return this;
			case "selectAll":
				this.iSelectAll(cr, true);
				return this;
			case "selectNone":
				this.iSelectAll(cr, false);
				return this;
			case "scrollTop":
				this.iScrollTop(cr, false);
				return this;

			default:
				return null;
		}
	}

	@Override
	public Component getSwing() {
		// Returns the scroll pane rather than the table, so the table is laid out with scrollbars
		// and column headers.
		return this.pane;
	}

	@Override
	public void init2(final CallRuntime cr) {
		// Both Swing parts are built before inits.init, since the helper may already call
		// arg0table, which installs a model on the table.
		this.table = new JTable();
		this.pane = new JScrollPane(this.table);
		this.inits.init(cr, this, this.initTable);
	}

	private void iInit(final CallRuntime cr, final JMo_Table o) {
		this.data = o;
		this.iSetData(cr, o);
	}

	private void iSelect(final CallRuntime cr) {
		this.table.addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(final MouseEvent e) {
				// Any click fires @select, even one on an already selected row; selection changed
				// by the keyboard fires nothing here.
				JMo_Swing_Table.this.eventRun(cr, "@select", JMo_Swing_Table.this);
			}

			@Override
			public void mouseEntered(final MouseEvent e) {}

			@Override
			public void mouseExited(final MouseEvent e) {}

			@Override
			public void mousePressed(final MouseEvent e) {}

			@Override
			public void mouseReleased(final MouseEvent e) {}
		});
	}

	@Override
	protected boolean validateEvent2(final String event) {
		switch (event) {
			case "@select":
				return true;
			default:
				return false;
		}
	}


	private void iScrollTop(final CallRuntime cr, final boolean all) {
		cr.argsNone();
		// Deferred onto the event dispatch thread so it runs after events already queued, such as
		// the relayout that follows new data.
		SwingUtilities.invokeLater(() -> this.pane.getVerticalScrollBar().setValue(0));
	}

	private void iSelectAll(final CallRuntime cr, final boolean all) {
		cr.argsNone();
		if (all) {
			this.table.selectAll();
			// Only selecting everything fires @select; clearing the selection stays silent.
			this.eventRun(cr, "@select", this);
		}
		else
			this.table.clearSelection();
	}

	private void iSelectRows(final CallRuntime cr) {
		I_Object[] args = cr.argsFlex(this, 1, 2);
		// The old selection is dropped first, so the given rows replace it instead of adding to
		// it.
		this.table.clearSelection();
		if (args.length == 1) {
			if (args[0] instanceof JMo_List) {
				Iterable<I_Object> positions = ((JMo_List) args[0]).getInternalCollection();
				for (I_Object o : positions) {
					// Each list entry must be an integer and is shifted to a 0-based row; Swing
					// rejects a row outside the table with an IllegalArgumentException.
					int index = Lib_Convert.getIntValue(cr, cr.argType(o, A_IntNumber.class)) - 1;
					this.table.addRowSelectionInterval(index, index);
				}
			} else {

				int index = Lib_Convert.getIntValue(cr, cr.argType(args[0], A_IntNumber.class)) - 1;
				this.table.addRowSelectionInterval(index, index);
			}
		}
		else {
			// Two arguments select an inclusive block: selectRows(2, 4) selects Swing rows 1 to 3.
			int from = Lib_Convert.getIntValue(cr, cr.argType(args[0], A_IntNumber.class)) - 1;
			int to = Lib_Convert.getIntValue(cr, cr.argType(args[1], A_IntNumber.class)) - 1;
			this.table.addRowSelectionInterval(from, to);
		}

		this.eventRun(cr, "@select", this);
	}

	private void iSetData(final CallRuntime cr, final JMo_Table table) {
		final I_Table<I_Object> al = table.getInternalObject();

		// The model copies nothing itself; it asks al for size and cells on each call and never
		// allows editing.
		AbstractTableModel model = new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			@Override
			public int getColumnCount() {
				return al.width();
			}

			@Override
			public String getColumnName(final int column) {
				I_Object[] a = table.getInternalColumnNames();
				// Without column names every header is an empty string.
				return a == null ? "" : a[column].toString();
			}

			@Override
			public int getRowCount() {
				return al.size();
			}

			@Override
			public Object getValueAt(final int row, final int col) {
				// al.get takes the column first and the row second.
				return al.get(col, row);
			}

			@Override
			public boolean isCellEditable(final int row, final int column) {
				return false;
			}
		};
		this.table.setModel(model);
	}

	private I_Object mSelection(final CallRuntime cr) {
		cr.argsNone();

		int[] selected = this.table.getSelectedRows();
		SimpleList<I_Object> al = new SimpleList<>(selected.length);

		// For example, selected Swing rows 0 and 2 become the list [1, 3].
		for (int element : selected)
			al.add(new JMo_Int(element + 1));

		return new JMo_List(al);
	}

	private I_Object mSelectionRow(final CallRuntime cr) {
		cr.argsNone();

		// getSelectedRow gives the lowest selected row or -1; with no row sorter set, that index
		// matches the row in data.
		int selected = this.table.getSelectedRow();

		if (selected == -1 || this.data == null)
			return Nil.NIL;

		I_Object[] row = this.data.getInternalObject().getRow(selected);
		SimpleList<I_Object> al = new SimpleList<>(row.length);
		al.addMore(row);

		return new JMo_List(al);
	}

	private I_Object mSelectionTable(final CallRuntime cr) {
		cr.argsNone();

		// Nil is returned when no data was ever set, as selectionRow does.
		if (this.data == null)
			return Nil.NIL;

		int[] selected = this.table.getSelectedRows();

		I_Table<I_Object> source = this.data.getInternalObject();
		// The result keeps the source width and receives the selected rows in ascending order.
		ArrayTable<I_Object> result = new ArrayTable<>(source.width());

		for (int sel : selected) {
			I_Object[] row = source.getRow(sel);
			result.add(row);
		}
		return new JMo_Table(result);
	}


	private final A_JG_TableI inits = new A_JG_TableI() {

		@Override
		protected void arg0table(final CallRuntime cr, final JMo_Table table) {
			JMo_Swing_Table.this.iInit(cr, table);
		}

		@Override
		protected void atSelect(final CallRuntime cr, final String event) {
			JMo_Swing_Table.this.iSelect(cr);
		}

	};
}
