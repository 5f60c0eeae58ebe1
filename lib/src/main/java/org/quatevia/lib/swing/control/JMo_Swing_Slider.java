/*
 * Wraps a Swing JScrollBar as a script slider whose axis is chosen at initialisation and whose
 * bounds and value are set and read by method name. init2 hands the buffered constructor argument
 * to the A_JG_SliderI helper in inits. That helper calls back into iAxis to build the scrollbar
 * and, when a @change handler exists, into iChange. Until iAxis has run the slider field is null,
 * so callMethod2 and getSwing rely on init2 having come first.
 */
package org.quatevia.lib.swing.control;

import de.mn77.base.data.constant.AXIS;
import de.mn77.base.error.Err;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

import org.quatevia.lib.gui.control.A_JG_SliderI;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.JMo_Range;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public class JMo_Swing_Slider extends A_Swing_JComponent {

	/**
	 * Assigned only in iAxis; either orientation gets a visible amount of 0.
	 */
	private JScrollBar slider;
	private final ArgCallBuffer argBuffer;

	public JMo_Swing_Slider(final Call arg) {
		this.argBuffer = new ArgCallBuffer(0, arg);
	}


	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		int min;

		switch (method) {
			case "setMin":
			case "setMinimum":
				// Each setter takes one integer argument, converted from any A_IntNumber, and
				// returns this so calls can be chained.
				min = Lib_Convert.getIntValue(cr, cr.args(this, A_IntNumber.class)[0]);
				this.slider.setMinimum(min);
				return this;

			case "setMax":
			case "setMaximum":
				int max = Lib_Convert.getIntValue(cr, cr.args(this, A_IntNumber.class)[0]);
				this.slider.setMaximum(max);
				return this;

			case "setValue":
				int value = Lib_Convert.getIntValue(cr, cr.args(this, A_IntNumber.class)[0]);
				this.slider.setValue(value);
				return this;

			case "getValue":
				cr.argsNone();
				int val = this.slider.getValue();
				// The Swing int is wrapped as a JMo_Int for the script.
				return new JMo_Int(val);

			case "setRange":
				return this.mSetRange(cr);

			default:
				return null;
		}
	}

	@Override
	public Component getSwing() {
		return this.slider;
	}

	@Override
	public void init2(final CallRuntime cr) {
		this.inits.init(cr, this, this.argBuffer);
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


	/**
	 * Accepts either one JMo_Range or two integers; for example setRange(1, 10) sets minimum 1,
	 * maximum 10 and moves the value to 1.
	 */
	private JMo_Swing_Slider mSetRange(final CallRuntime cr) {
		I_Object[] args = cr.argsFlex(this, 1, 2);
		int min = 0;
		int max = 0;

		if (args.length == 1) {
			JMo_Range range = cr.argType(args[0], JMo_Range.class);
			min = Lib_Convert.getIntValue(cr, range.getInternalValues().o1);
			max = Lib_Convert.getIntValue(cr, range.getInternalValues().o2);
		}
		else {
			min = Lib_Convert.getIntValue(cr, args[0]);
			max = Lib_Convert.getIntValue(cr, args[1]);
		}
		// These checks through Err compare min with 0 and with max - 1, and they run before the
		// scrollbar is touched.
		Err.ifTooSmall(0.0, min);
		Err.ifToBig(max - 1, min);

		// The value is reset to the new minimum so that it lies inside the new range.
		this.slider.setMinimum(min);
		this.slider.setMaximum(max);
		this.slider.setValue(min);
		return this;
	}

	private void iAxis(final AXIS axis) {
		// A_JG_SliderI has refused Z already.
		if (axis == AXIS.X)
			this.slider = new JScrollBar(SwingConstants.HORIZONTAL);
		else
		if (axis == AXIS.Y)
			this.slider = new JScrollBar(SwingConstants.VERTICAL);
		// Without a visible amount every value from min to max can be set.
		this.slider.setVisibleAmount(0);
	}

	private void iChange(final CallRuntime cr) {
		// Both listeners run the same @change handler with the slider itself as argument; since
		// setValue and setRange change the scrollbar's model, they can trigger it as well.
		this.slider.addPropertyChangeListener(e -> this.eventRun(cr, "@change", this));
		// A new value is no bound property of the scrollbar; it comes as an adjustment.
		this.slider.addAdjustmentListener(e -> this.eventRun(cr, "@change", this));
	}


	/**
	 * Created with the object, so it is ready when init2 passes it the argument buffer; its
	 * callbacks reach the outer instance through JMo_Swing_Slider.this.
	 */
	private final A_JG_SliderI inits = new A_JG_SliderI() {

		@Override
		protected void arg0align(final AXIS axis) {
			JMo_Swing_Slider.this.iAxis(axis);
		}

		@Override
		protected void atChange(final CallRuntime cr, final String event) {
			JMo_Swing_Slider.this.iChange(cr);
		}

	};
}
