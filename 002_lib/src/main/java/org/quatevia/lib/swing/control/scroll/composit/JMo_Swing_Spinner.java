package org.quatevia.lib.swing.comp;

import java.awt.Component;

import javax.swing.JSpinner;

import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.atom.Int;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

/**
 * Wraps a default JSpinner; values go in and out as plain ints.
 */
public class JMo_Swing_Spinner extends A_Swing_JComponent {

	private JSpinner spinner;

	@Override
	public I_Object callMethod4(final CallRuntime cr, final String method) {
		switch (method) {
			case "set":
			case "setValue":
				int value = Lib_Convert.getIntValue(cr, cr.args(this, A_IntNumber.class)[0]);
				this.spinner.setValue(value);
				return this;
			case "get":
			case "getValue":
				cr.argsNone();
				// The cast relies on the default spinner model holding Integer values.
				int val = ((Integer) this.spinner.getValue()).intValue();
				return new Int(val);
			default:
				return null;
		}
	}

	@Override
	public Component getSwing() {
		return this.spinner;
	}

	@Override
	public void init(final CallRuntime cr) {
		this.spinner = new JSpinner();
		// Fires @change for every change, including ones caused by setValue.
		this.spinner.addChangeListener(e -> this.eventRun(cr, "@change", this));
	}

	@Override
	public boolean validateEvent(final CallRuntime cr, final String event) {
		switch (event) {
			case "@change":
				return true;
			default:
				return false;
		}
	}

}
