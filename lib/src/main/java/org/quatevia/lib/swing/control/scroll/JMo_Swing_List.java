/*
 * Shows script strings in a JList backed by a DefaultListModel and wrapped in a JScrollPane. The
 * model exists from construction, while init2 builds the list and pane before running the
 * initializer, so the optional items argument and the @select handler find them ready. Script
 * calls go through the methods object, which edits the same model, so added or replaced items
 * appear in the view at once.
 */
package org.quatevia.lib.swing.control.scroll;

import de.mn77.base.data.struct.SimpleList;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.quatevia.lib.gui.control.scroll.A_JG_ListI;
import org.quatevia.lib.gui.control.scroll.A_JG_ListM;
import org.quatevia.lib.swing.control.A_Swing_JComponent;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.runtime.CallRuntime;

/**
 * List of strings inside a scroll pane; getSwing returns the pane. @select fires once the
 * selection has changed.
 */
public class JMo_Swing_List extends A_Swing_JComponent {

	private final DefaultListModel<String> items = new DefaultListModel<>();
	private JList<String> list;
	private JScrollPane pane;
	/**
	 * Stays null for the constructor without arguments and is passed as is to the initializer.
	 */
	private final ArgCallBuffer arg0;


	public JMo_Swing_List() {
		this.arg0 = null;
	}

	/**
	 * @param items a list of strings
	 */
	public JMo_Swing_List(final Call items) {
		this.arg0 = new ArgCallBuffer(0, items);
	}


	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		return this.methods.call(cr, method, this);
	}

	@Override
	public JScrollPane getSwing() {
		return this.pane;
	}

	@Override
	public void init2(final CallRuntime cr) {
		// Must come before inits.init, since arg0list and atSelect use the list and its model.
		this.list = new JList<>(this.items);
		this.pane = new JScrollPane(this.list);
		this.inits.init(cr, this, this.arg0);
	}

	@Override
	protected boolean validateEvent2(final String event) {
		return this.inits.validateEvent(event);
	}


	/**
	 * Every item must be a string.
	 */
	private void iSetItems(final CallRuntime cr, final JMo_List objects) {
		final List<I_Object> source = objects.getInternalCollection();
		// Every item is converted before the model is cleared, so if argType throws for a
		// non-string item, the old items stay in place.
		final String[] strings = new String[source.size()];
		for(int i = 0; i < strings.length; i++)
			strings[i] = cr.argType(source.get(i), JMo_Str.class).rawString();
		this.items.clear();
		for(final String s : strings)
			this.items.addElement(s);
	}


	private final A_JG_ListM methods = new A_JG_ListM() {

		@Override
		public void add(final JMo_Str[] newItems) {
			for(final JMo_Str item : newItems)
				JMo_Swing_List.this.items.addElement(item.rawString());
		}

		@Override
		public JMo_List getSelection() {
			// Values come in index order, and an empty selection gives an empty script list.
			final List<String> selected = JMo_Swing_List.this.list.getSelectedValuesList();
			final SimpleList<I_Object> result = new SimpleList<>(selected.size());
			for(final String s : selected)
				result.add(new JMo_Str(s));
			return new JMo_List(result);
		}

		@Override
		public void setItems(final CallRuntime cr, final JMo_List objects) {
			JMo_Swing_List.this.iSetItems(cr, objects);
		}

	};

	private final A_JG_ListI inits = new A_JG_ListI() {

		@Override
		protected void arg0list(final CallRuntime cr, final JMo_List objects) {
			JMo_Swing_List.this.iSetItems(cr, objects);
		}

		@Override
		protected void atSelect(final CallRuntime cr, final String event) {
			JMo_Swing_List.this.list.addListSelectionListener(e -> {
				// Skips the events fired while the selection is still being dragged or extended,
				// so the handler runs once per finished change.
				if(!e.getValueIsAdjusting())
					JMo_Swing_List.this.eventRun(cr, event, JMo_Swing_List.this);
			});
		}

	};

}
