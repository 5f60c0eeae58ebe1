package org.quatevia.lib.swing.control;

import de.mn77.base.data.constant.AXIS;

import javax.swing.JSlider;
import javax.swing.SwingConstants;

import org.quatevia.lib.gui.control.A_JG_ScaleI;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * Scale with a knob (a JSlider) along the axis given to the constructor, X or Y. @change fires
 * with each change of its value or range. Besides that it has only the common control methods and
 * events.
 */
public class JMo_Swing_Scale extends A_Swing_JComponent {

	private JSlider scale;
	private final ArgCallBuffer arg0;


	public JMo_Swing_Scale(final Call axis) {
		this.arg0 = new ArgCallBuffer(0, axis);
	}


	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		return null;
	}

	@Override
	public JSlider getSwing() {
		return this.scale;
	}

	@Override
	public void init2(final CallRuntime cr) {
		this.inits.init(cr, this, this.arg0);
	}

	@Override
	protected boolean validateEvent2(final String event) {
		return this.inits.validateEvent(event);
	}


	private final A_JG_ScaleI inits = new A_JG_ScaleI() {

		@Override
		protected void arg0align(final AXIS axis) {
			final int orientation = axis == AXIS.X ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL;
			JMo_Swing_Scale.this.scale = new JSlider(orientation);
		}

		@Override
		protected void atChange(final CallRuntime cr, final String event) {
			JMo_Swing_Scale.this.scale.addChangeListener(e ->
				JMo_Swing_Scale.this.eventRun(cr, event, JMo_Swing_Scale.this));
		}

	};

}
