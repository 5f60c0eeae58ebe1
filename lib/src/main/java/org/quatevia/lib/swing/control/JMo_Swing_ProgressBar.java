/*
 * Wraps a Swing JProgressBar as a script control. The constructor only buffers the axis argument,
 * and init2 passes it to the shared progress-bar initializer, which calls arg0align to build the
 * bar. Until init2 has run, bar and getSwing are null.
 */
package org.quatevia.lib.swing.control;

import de.mn77.base.data.constant.AXIS;

import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import org.quatevia.lib.gui.control.A_JG_ProgressBarI;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * Progress bar along the axis given to the constructor, X or Y. It has only the common control
 * methods and events.
 */
public class JMo_Swing_ProgressBar extends A_Swing_JComponent {

	private JProgressBar bar;
	private final ArgCallBuffer arg0;


	public JMo_Swing_ProgressBar(final Call axis) {
		this.arg0 = new ArgCallBuffer(0, axis);
	}


	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		return null;
	}

	@Override
	public JProgressBar getSwing() {
		return this.bar;
	}

	@Override
	public void init2(final CallRuntime cr) {
		this.inits.init(cr, this, this.arg0);
	}

	@Override
	protected boolean validateEvent2(final String event) {
		return this.inits.validateEvent(event);
	}


	private final A_JG_ProgressBarI inits = new A_JG_ProgressBarI() {

		@Override
		protected void arg0align(final AXIS axis) {
			// Any axis other than X gives a vertical bar.
			final int orientation = axis == AXIS.X ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL;
			JMo_Swing_ProgressBar.this.bar = new JProgressBar(orientation);
		}

	};

}
