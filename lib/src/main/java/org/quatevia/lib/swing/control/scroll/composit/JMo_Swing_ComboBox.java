package org.quatevia.lib.swing.control.scroll.composit;

import java.awt.event.ItemEvent;

import javax.swing.JComboBox;

import org.quatevia.lib.gui.control.scroll.composit.A_JG_ComboBoxI;
import org.quatevia.lib.gui.control.scroll.composit.A_JG_ComboBoxM;
import org.quatevia.lib.swing.control.A_Swing_JComponent;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * Drop-down box of strings. Unless it is read-only, any text can be typed in as its value; a
 * read-only box takes only one of its items. @change fires when another value is selected.
 */
public class JMo_Swing_ComboBox extends A_Swing_JComponent {

	private JComboBox<String> box;
	private final ArgCallBuffer arg0;


	public JMo_Swing_ComboBox() {
		this.arg0 = null;
	}

	public JMo_Swing_ComboBox(final Call readOnly) {
		this.arg0 = new ArgCallBuffer(0, readOnly);
	}


	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		return this.methods.call(cr, method, this);
	}

	@Override
	public JComboBox<String> getSwing() {
		return this.box;
	}

	@Override
	public void init2(final CallRuntime cr) {
		this.box = new JComboBox<>();
		this.inits.init(cr, this, this.arg0);
	}

	@Override
	protected boolean validateEvent2(final String event) {
		return this.inits.validateEvent(event);
	}


	private final A_JG_ComboBoxM methods = new A_JG_ComboBoxM() {

		private JComboBox<String> box() {
			return JMo_Swing_ComboBox.this.box;
		}

		/**
		 * An empty box has the empty string as its value.
		 */
		@Override
		public String getValue() {
			final Object value = this.box().getSelectedItem();
			return value == null ? "" : value.toString();
		}

		@Override
		public void setItems(final String[] items) {
			this.clear();
			this.add(items);
		}

		@Override
		public void clear() {
			this.box().removeAllItems();
		}

		/**
		 * A read-only box ignores a value that is none of its items.
		 */
		@Override
		public void setValue(final String value) {
			this.box().setSelectedItem(value);
		}

		@Override
		public void add(final String[] items) {
			for(final String item : items)
				this.box().addItem(item);
		}

	};

	private final A_JG_ComboBoxI inits = new A_JG_ComboBoxI() {

		@Override
		protected void arg0readOnly(final boolean readOnly) {
			JMo_Swing_ComboBox.this.box.setEditable(!readOnly);
		}

		@Override
		protected void atChange(final CallRuntime cr, final String event) {
			JMo_Swing_ComboBox.this.box.addItemListener(e -> {
				if(e.getStateChange() == ItemEvent.SELECTED)
					JMo_Swing_ComboBox.this.eventRun(cr, event, JMo_Swing_ComboBox.this);
			});
		}

	};

}
