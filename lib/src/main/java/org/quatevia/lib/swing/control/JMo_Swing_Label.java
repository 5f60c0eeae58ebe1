/*
 * Script-side text or image label backed by a JLabel, with optional alignment and line wrapping.
 * Up to three constructor calls are buffered and only evaluated in init2, after the JLabel exists,
 * when the inits helper applies them as content, position and wrap flag. Script method calls first
 * go to the methods helper and, if it returns null, to getAlign and setAlign here. The wrap flag
 * and plainText work together: while wrapping is on, the label holds an HTML form of the text and
 * plainText holds the original, which getText returns.
 */
package org.quatevia.lib.swing.control;

import de.mn77.base.data.constant.position.Lib_Position;
import de.mn77.base.data.constant.position.POSITION;
import de.mn77.base.data.constant.position.POSITION_H;
import de.mn77.base.data.constant.position.POSITION_V;
import de.mn77.lib.graphic.I_ImageX;
import de.mn77.lib.graphic.MImageX;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.quatevia.error.RuntimeError;
import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.lib.gui.control.A_JG_LabelI;
import org.quatevia.lib.gui.control.A_JG_LabelM;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.magic.con.MagicPosition;
import org.quatevia.runtime.CallRuntime;

public class JMo_Swing_Label extends A_Swing_JComponent {
	
	private JLabel label;
	private final ArgCallBuffer arg0, arg1, arg2;
	/**
	 * Set only through arg2wrap; while true, every text change is converted by iWrap.
	 */
	private boolean wrap = false;
	/**
	 * Original text while wrap is on; stays null until iWrap first runs with wrap set.
	 */
	private String plainText = null;
	
	
	public JMo_Swing_Label() {
		this.arg0 = null;
		this.arg1 = null;
		this.arg2 = null;
	}
	
	public JMo_Swing_Label(final Call arg) {
		this.arg0 = new ArgCallBuffer(0, arg);
		this.arg1 = null;
		this.arg2 = null;
	}
	
	public JMo_Swing_Label(final Call arg, final Call align) {
		this.arg0 = new ArgCallBuffer(0, arg);
		this.arg1 = new ArgCallBuffer(1, align);
		this.arg2 = null;
	}
	
	public JMo_Swing_Label(final Call arg, final Call align, final Call wrap) {
		this.arg0 = new ArgCallBuffer(0, arg);
		this.arg1 = new ArgCallBuffer(1, align);
		this.arg2 = new ArgCallBuffer(2, wrap);
	}
	
	
	@Override
	public I_Object callMethod2(final CallRuntime cr, final String method) {
		// A null result is treated as not handled, so the label-specific names below are tried
		// next.
		final I_Object result = this.methods.call(cr, method, this);
		if(result != null)
			return result;
		switch(method) {
			case "getAlign":
				cr.argsNone();
				return this.mGetAlign(cr);
			case "setAlign":
				this.mSetAlign(cr);
				return this;
			default:
				return null;
		}
	}
	
	@Override
	public JLabel getSwing() {
		return this.label;
	}
	
	@Override
	public void init2(final CallRuntime cr) {
		this.label = new JLabel();
		// The label must exist before this call, since every helper callback writes to it.
		this.inits.init(cr, this, this.arg0, this.arg1, this.arg2);
	}
	
	@Override
	public boolean validateEvent2(final String event) {
		return this.inits.validateEvent(event);
	}
	
	
	/**
	 * Both axes are checked before either alignment is set, so an invalid vertical part also
	 * leaves the horizontal alignment unchanged; -1 marks a value outside the three allowed ones
	 * and raises a RuntimeError.
	 */
	private void mSetAlign(final CallRuntime cr) {
		final MagicPosition opos = (MagicPosition)cr.args(this, MagicPosition.class)[0];
		final POSITION pos = opos.get();
		final POSITION_H posh = Lib_Position.getHorizontal(pos);
		final int sposx =
			posh == POSITION.LEFT ? SwingConstants.LEFT :
			posh == POSITION.RIGHT ? SwingConstants.RIGHT :
			posh == POSITION.CENTER ? SwingConstants.CENTER : -1;
		if(sposx < 0)
			throw new RuntimeError(cr, "Invalid position", "Only left, center and right are allowed. Got: " + posh);
		final POSITION_V posv = Lib_Position.getVertical(pos);
		final int sposy =
			posv == POSITION.TOP ? SwingConstants.TOP :
			posv == POSITION.BOTTOM ? SwingConstants.BOTTOM :
			posv == POSITION.CENTER ? SwingConstants.CENTER : -1;
		if(sposy < 0)
			throw new RuntimeError(cr, "Invalid position", "Only top, center and bottom are allowed. Got: " + posv);
		this.label.setHorizontalAlignment(sposx);
		this.label.setVerticalAlignment(sposy);
	}
	
	/**
	 * With wrap, the label shows its text as HTML, which breaks lines at the label's width, and
	 * keeps the plain text for getText.
	 */
	private void iWrap() {
		if(!this.wrap)
			return;
		this.plainText = this.label.getText();
		// The & is escaped first so the entities added for < and > are not escaped a second time;
		// for example "a<b\nc" becomes "a&lt;b<br>c" and is then enclosed in html tags.
		final String html = this.plainText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
		this.label.setText("<html>" + html + "</html>");
	}
	
	/**
	 * Turns the label's Swing alignment back into a script position; any value other than
	 * left/right or top/bottom, such as LEADING, counts as center.
	 */
	private MagicPosition mGetAlign(final CallRuntime cr) {
		cr.argsNone();
		final int alignH = this.label.getHorizontalAlignment();
		final int alignV = this.label.getVerticalAlignment();
		final POSITION pos = Lib_Position.combine(
			alignH == SwingConstants.LEFT ? POSITION_H.LEFT : alignH == SwingConstants.RIGHT ? POSITION_H.RIGHT : POSITION_H.CENTER,
			alignV == SwingConstants.TOP ? POSITION_V.TOP : alignV == SwingConstants.BOTTOM ? POSITION_V.BOTTOM : POSITION_V.CENTER);
		return new MagicPosition(pos);
	}
	
	private final A_JG_LabelM methods = new A_JG_LabelM() {
		
		@Override
		protected I_Object getImage() {
			final Icon icon = JMo_Swing_Label.this.label.getIcon();
			final I_ImageX image = new MImageX(icon);
			return new JMo_Image(image);
		}
		
		@Override
		protected String getText() {
			// With wrap on, the label holds HTML, so the stored original text is returned instead.
			if(JMo_Swing_Label.this.wrap)
				return JMo_Swing_Label.this.plainText;
			return JMo_Swing_Label.this.label.getText();
		}
		
		@Override
		protected void setImage(final JMo_Image image) {
			if(image == null)
				JMo_Swing_Label.this.label.setIcon(null);
			else {
				final Icon icon = image.internalGet().getIcon();
				JMo_Swing_Label.this.label.setIcon(icon);
			}
		}
		
		@Override
		protected void setText(final String text) {
			JMo_Swing_Label.this.label.setText(text);
			// Re-applies wrapping so the new text is turned into HTML and plainText stays current;
			// without this, getText would keep returning the old text while wrap is on.
			JMo_Swing_Label.this.iWrap();
		}
		
	};
	
	private final A_JG_LabelI inits = new A_JG_LabelI() {
		
		@Override
		protected void arg0str(final JMo_Str str) {
			JMo_Swing_Label.this.label.setText(str.rawString());
		}
		
		@Override
		protected void arg0image(final JMo_Image img) {
			final I_ImageX img2 = img.internalGet();
			final Icon icon = img2.getIcon();
			JMo_Swing_Label.this.label.setIcon(icon);
		}
		
		@Override
		protected void arg1pos(final CallRuntime cr, final POSITION pos) {
			if(pos == POSITION.LEFT)
				JMo_Swing_Label.this.label.setAlignmentX(JComponent.LEFT_ALIGNMENT);
			else if(pos == POSITION.CENTER)
				JMo_Swing_Label.this.label.setAlignmentX(JComponent.CENTER_ALIGNMENT);
			else if(pos == POSITION.RIGHT)
				JMo_Swing_Label.this.label.setAlignmentX(JComponent.RIGHT_ALIGNMENT);
			else
				throw new RuntimeError(cr, "Invalid position", "Allowed are left, center right, but got: " + pos);
		}
		
		@Override
		protected void arg2wrap(final boolean wrap) {
			JMo_Swing_Label.this.wrap = wrap;
			// Converts whatever text the label holds at this point, so text that was set earlier
			// is switched to HTML at once.
			JMo_Swing_Label.this.iWrap();
		}
		
	};
	
}
