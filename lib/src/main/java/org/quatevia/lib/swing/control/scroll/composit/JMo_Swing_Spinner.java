/*
 * Holds a JSpinner that is only created in init2, so callMethod2 and getSwing need init2 to have
 * run first. The optional min and max argument calls are buffered at positions 0 and 1 and passed
 * to the A_JG_SpinnerI helper, which calls back into argsMinMax and atChange. Scripts read and
 * write the value as an int and can listen for @change.
 */
package org.quatevia.lib.swing.control.scroll.composit;

import java.awt.Component;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.quatevia.lib.gui.control.scroll.composit.A_JG_SpinnerI;
import org.quatevia.lib.swing.control.A_Swing_JComponent;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

/**
 * Wraps a default JSpinner; values go in and out as plain ints.
 */
public class JMo_Swing_Spinner extends A_Swing_JComponent {

	private JSpinner spinner;
	/**
	 * Both stay null when the no-argument constructor is used, and are passed to the helper as
	 * they are.
	 */
	private final ArgCallBuffer argMin, argMax;


	public JMo_Swing_Spinner() {
		this.argMin = null;
		this.argMax = null;
	}

	/**
	 * The value starts at min.
	 */
	public JMo_Swing_Spinner(final Call min, final Call max) {
		this.argMin = new ArgCallBuffer(0, min);
		this.argMax = new ArgCallBuffer(1, max);
	}


	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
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
				return new JMo_Int(val);
			// Null means this class does not handle the method.
			default:
				return null;
		}
	}

	@Override
	public Component getSwing() {
		return this.spinner;
	}

	@Override
	public void init2(final CallRuntime cr) {
		// Must come before inits.init, because argsMinMax and iChange use the field; until then
		// the spinner keeps its default model.
		this.spinner = new JSpinner();
		this.inits.init(cr, this, this.argMin, this.argMax);
	}

	@Override
	protected boolean validateEvent2(final String event) {
		switch (event) {
			case "@change":
				return true;
			default:
				return false;
		}
	}

	private void iChange(final CallRuntime cr) {
		// Fires @change for every change, including ones caused by setValue.
		this.spinner.addChangeListener(e -> this.eventRun(cr, "@change", this));
	}


	private final A_JG_SpinnerI inits = new A_JG_SpinnerI() {

		@Override
		protected void argsMinMax(final int min, final int max) {
			// Replaces the model with one that starts at min and steps by 1; for example, min 1
			// and max 10 allow 1 to 10. The model constructor throws IllegalArgumentException if
			// min is above max.
			JMo_Swing_Spinner.this.spinner.setModel(new SpinnerNumberModel(min, min, max, 1));
		}

		@Override
		protected void atChange(final CallRuntime cr, final String event) {
			JMo_Swing_Spinner.this.iChange(cr);
		}

	};

}
