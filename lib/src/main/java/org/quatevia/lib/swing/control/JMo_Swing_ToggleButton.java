/*
 * Script-side on/off button backed by a JToggleButton. Constructor calls are only buffered. init2
 * creates the button, evaluates the first argument as text or image, uses the second only as the
 * pressed image when the first was an image, and then registers the @select event. callMethod2
 * handles text, icon, font and selection state directly and returns null for any other name.
 */
package org.quatevia.lib.swing.control;

import de.mn77.lib.graphic.I_ImageX;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JToggleButton;

import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.lib.swing.tools.JMo_Swing_Font;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.I_Atomic;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;

public class JMo_Swing_ToggleButton extends A_Swing_JComponent {
	
	private JToggleButton button;
	/**
	 * Buffered constructor calls, evaluated in init2; null when not given.
	 */
	private final ArgCallBuffer initArg1, initArg2;
	
	
	public JMo_Swing_ToggleButton() {
		this.initArg1 = null;
		this.initArg2 = null;
	}
	
	public JMo_Swing_ToggleButton(final Call title) {
		this.initArg1 = new ArgCallBuffer(0, title);
		this.initArg2 = null;
	}
	
	public JMo_Swing_ToggleButton(final Call icon1, final Call icon2) {
		this.initArg1 = new ArgCallBuffer(0, icon1);
		this.initArg2 = new ArgCallBuffer(1, icon2);
	}
	
	
	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		I_Object o;
		
		switch(method) {
			case "getText":
				cr.argsNone();
				final String text = this.button.getText();
				return new JMo_Str(text);
			case "setText":
				// Any atomic value is accepted and converted to its string form before it becomes
				// the button text.
				o = cr.args(this, I_Atomic.class)[0];
				this.button.setText(Lib_Convert.toStr(cr, o).rawString());
				return this;
			case "setImage":
			case "setIcon":
				o = cr.argsExt(this, new Class<?>[][]{{JMo_Image.class, Nil.class}})[0];
				// Nil clears the icon.
				final Icon icon = o == Nil.NIL ? null : ((JMo_Image)o).internalGet().getIcon();
				this.button.setIcon(icon);
				return this;
			case "setFont":
				this.mSetFont(cr);
				return this;
			
			case "setSelected":
				o = cr.args(this, JMo_Bool.class)[0];
				final boolean b = Lib_Convert.toBoolean(cr, o);
				this.button.setSelected(b);
				return this;
			
			case "isSelected":
				cr.argsNone();
				return JMo_Bool.getObject(this.button.isSelected());
			
			default:
				return null;
		}
	}
	
	@Override
	public JToggleButton getSwing() {
		return this.button;
	}
	
	@Override
	public void init2(final CallRuntime cr) {
		this.button = new JToggleButton();
		
		// Init Text/Image
		if(this.initArg1 != null) {
			// Init: Content
			final I_Object arg = this.initArg1.initExt(cr, this, JMo_Str.class, JMo_Image.class);
			if(arg instanceof JMo_Str) {
				final String s = Lib_Convert.toStr(cr, arg).rawString();
				this.button.setText(s);
			}
			else {
				final I_ImageX image = ((JMo_Image)arg).internalGet();
				this.button.setIcon(image.getIcon());
				
				// Init: Pressed image
				if(this.initArg2 != null) {
					final I_Object arg2 = this.initArg2.initExt(cr, this, JMo_Image.class);
					final I_ImageX pressed = ((JMo_Image)arg2).internalGet();
					this.button.setPressedIcon(pressed.getIcon());
					// Using the same image as the selected icon keeps it shown for as long as the
					// button stays selected, not just while it is pressed.
					this.button.setSelectedIcon(pressed.getIcon());
				}
			}
		}
		
		// Catch Jaymo-event @select
		this.button.addActionListener(e ->
			this.eventRun(cr, "@select", this));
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
	protected boolean validateEvent2(final String event) {
		return event.equals("@select");
	}
	
	
	private void mSetFont(final CallRuntime cr) {
		final JMo_Swing_Font f = (JMo_Swing_Font)cr.args(this, JMo_Swing_Font.class)[0];
		final Font font = f.getFont();
		this.button.setFont(font);
	}
	
}
