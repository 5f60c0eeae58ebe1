/*
 * Script-side push button backed by a JButton. Construction only buffers the optional first
 * argument, and init2 creates the JButton before the inits helper applies that argument as text or
 * image and wires events. Method calls go through the methods helper, which reads and writes text
 * and icon on the same button. Both helpers therefore need init2 to have run first.
 */
package org.quatevia.lib.swing.control;

import de.mn77.lib.graphic.MImageX;

import javax.swing.Icon;
import javax.swing.JButton;

import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.lib.gui.control.A_JG_ButtonI;
import org.quatevia.lib.gui.control.A_JG_ButtonM;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

public class JMo_Swing_Button extends A_Swing_JComponent {
	
	private JButton button;
	private ArgCallBuffer arg0;
	
	
	public JMo_Swing_Button() {}
	
	/**
	 * The call is buffered as argument 0 and is evaluated only later, in init2.
	 */
	public JMo_Swing_Button(final Call arg) {
		this.arg0 = new ArgCallBuffer(0, arg);
	}
	
	
	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		return this.methods.call(cr, method, this);
	}
	
	@Override
	public JButton getSwing() {
		return this.button;
	}
	
	@Override
	public void init2(final CallRuntime cr) {
		this.button = new JButton();
		// The button must exist before this call, because arg0str, arg0image and atSelect all
		// write to it.
		this.inits.init(cr, this, this.arg0);
	}
	
	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		switch(type) {
			case NESTED:
			case IDENT:
				return this.getTypeName();
			default:
				// Before init2 the button is still null, so the quoted text part is empty.
				final String text = this.button == null ? "" : this.button.getText();
				return this.toString() + "(\"" + text + "\")";
		}
	}
	
	@Override
	public boolean validateEvent2(final String event) {
		return this.inits.validateEvent(event);
	}
	
	
	private final A_JG_ButtonM methods = new A_JG_ButtonM() {
		
		@Override
		public I_Object getImage() {
			return new JMo_Image(new MImageX(JMo_Swing_Button.this.button.getIcon()));
		}
		
		@Override
		public String getText() {
			return JMo_Swing_Button.this.button.getText();
		}
		
		@Override
		public void setImage(final JMo_Image image) {
			final Icon icon = image == null ? null : image.internalGet().getIcon();
			JMo_Swing_Button.this.button.setIcon(icon);
		}
		
		@Override
		public void setText(final String text) {
			JMo_Swing_Button.this.button.setText(text);
		}
		
	};
	
	private final A_JG_ButtonI inits = new A_JG_ButtonI() {
		
		@Override
		protected void atSelect(final CallRuntime cr, final String ev) {
			// Each call adds one more listener, and every click runs the event with this button as
			// its argument.
			JMo_Swing_Button.this.button.addActionListener(e ->
				JMo_Swing_Button.this.eventRun(cr, ev, JMo_Swing_Button.this));
		}
		
		@Override
		protected void arg0str(final JMo_Str str) {
			JMo_Swing_Button.this.button.setText(str.rawString());
		}
		
		@Override
		protected void arg0image(final JMo_Image image) {
			final Icon icon = image.internalGet().getIcon();
			JMo_Swing_Button.this.button.setIcon(icon);
		}
		
	};
	
}
