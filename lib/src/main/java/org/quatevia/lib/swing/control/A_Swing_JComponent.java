/*
 * Joins each Swing control object to its two helpers: controlMethods, which serves the common
 * script methods by reading or changing the component, and controlInits, which turns each common
 * event into a Swing listener that runs the script handlers. iOuter, iInner and iParts choose
 * which component a call touches: the scroll pane, its view, or a spinner's or combo box's nested
 * children. The final init, validateEvent and callMethod fix the order of the subclass part and
 * the common part.
 */
package org.quatevia.lib.swing.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.UIManager;

import org.quatevia.lib.font.JMo_Font;
import org.quatevia.lib.graphic.JMo_Color;
import org.quatevia.lib.gui.control.A_JG_A_ControlI;
import org.quatevia.lib.gui.control.A_JG_A_ControlM;
import org.quatevia.lib.swing.A_Swing_Object;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Error;

/**
 * Base of the Swing controls. init runs init2 and then registers the common control events,
 * validateEvent accepts the control's events and the common ones, and a method that the control's
 * callMethod2 doesn't know goes to the common control methods. getSwing must return a JComponent.
 * Looks, focus and the mouse and key events belong to the content of a scroll pane, visibility,
 * the border and @move and @resize to the component itself.
 */
public abstract class A_Swing_JComponent extends A_Swing_Object {

	@Override
	public final void init(final CallRuntime cr) {
		// init2 creates the component first; the common listeners reach it through getSwing, so it
		// must exist before controlInits.init runs.
		this.init2(cr);
		this.controlInits.init(cr, this);
	}

	@Override
	public final boolean validateEvent(final CallRuntime cr, final String event) {
		// The control's own events are tried first; the common set is consulted only when
		// validateEvent2 refuses.
		return this.validateEvent2(event) || this.controlInits.validateEvent(event);
	}

	/**
	 * Creates the Swing component and applies the constructor arguments.
	 */
	protected abstract void init2(CallRuntime cr);

	protected abstract boolean validateEvent2(String event);

	@Override
	protected final ObjectCallResult callMethod(final CallRuntime cr, final String method) {
		// A method found by super wins, so a control can override a common method by name; the
		// common ones answer only when super gives null, and their result is wrapped as a standard
		// result.
		final ObjectCallResult result = super.callMethod(cr, method);
		if(result != null)
			return result;
		final I_Object common = this.controlMethods.call(cr, method, this);
		return common == null ? null : A_Object.stdResult(common);
	}


	/**
	 * A getSwing result that is not a JComponent fails here with ClassCastException.
	 */
	private JComponent iOuter() {
		return (JComponent)this.getSwing();
	}

	/**
	 * A scroll pane without a view, or with a view that is no JComponent, falls through and is
	 * returned itself, which works because JScrollPane is a JComponent.
	 */
	private JComponent iInner() {
		final Component swing = this.getSwing();
		if(swing instanceof JScrollPane) {
			final Component view = ((JScrollPane)swing).getViewport().getView();
			if(view instanceof JComponent)
				return (JComponent)view;
		}
		return (JComponent)swing;
	}

	/**
	 * A spinner's and a combo box's clicks and keys go to their parts: the field and the arrows.
	 */
	private List<Component> iParts() {
		// A mutable list is needed because the loop appends to it; size is read on every pass, so
		// the children just added are visited in turn and the walk reaches every nested child, not
		// just the direct ones.
		final List<Component> parts = new ArrayList<>(List.of(this.iInner()));
		if(parts.get(0) instanceof JSpinner || parts.get(0) instanceof JComboBox)
			for(int i = 0; i < parts.size(); i++)
				parts.addAll(List.of(((Container)parts.get(i)).getComponents()));
		return parts;
	}

	private void iMouse(final MouseListener listener) {
		// Parts are collected at the moment of registration, so a child added to the control later
		// gets no listener.
		this.iParts().forEach(c -> c.addMouseListener(listener));
	}

	private void iKey(final KeyListener listener) {
		this.iParts().forEach(c -> c.addKeyListener(listener));
	}

	/**
	 * Without a color of its own, a component shows the one of its container; a label then is not
	 * opaque.
	 */
	private void iBackground(final Color color) {
		final JComponent c = this.iInner();
		c.setBackground(color);
		// A JLabel is not opaque by default and would paint no background, so it turns opaque with
		// a color and back to transparent without one.
		if(c instanceof JLabel)
			c.setOpaque(color != null);
	}

	private Color iRGB(final CallRuntime cr, final int[] rgb) {
		// Each of the three values must lie in 0–255 and is reported through the runtime; only the
		// first three entries are used.
		for(final int value : rgb)
			Lib_Error.ifNotBetween(cr, 0, 255, value, "A color value");
		return new Color(rgb[0], rgb[1], rgb[2]);
	}

	/**
	 * A component without a color of its own and without a container has the one of a panel.
	 */
	private int[] iRGB(final Color color, final String panelKey) {
		// For a null color and the key "Panel.background", the look and feel's panel background is
		// returned, split into red, green and blue.
		final Color c = color == null ? UIManager.getColor(panelKey) : color;
		return new int[]{c.getRed(), c.getGreen(), c.getBlue()};
	}


	private final A_JG_A_ControlM controlMethods = new A_JG_A_ControlM() {

		@Override
		protected int[] getBackground() {
			return A_Swing_JComponent.this.iRGB(A_Swing_JComponent.this.iInner().getBackground(), "Panel.background");
		}

		@Override
		protected int[] getForeground() {
			return A_Swing_JComponent.this.iRGB(A_Swing_JComponent.this.iInner().getForeground(), "Panel.foreground");
		}

		@Override
		protected boolean hasFocus() {
			return A_Swing_JComponent.this.iInner().hasFocus();
		}

		@Override
		protected boolean isEnabled() {
			return A_Swing_JComponent.this.iInner().isEnabled();
		}

		@Override
		protected boolean isMouseOver() {
			final JComponent c = A_Swing_JComponent.this.iInner();
			// isShowing is checked first, so a component not on screen answers false; a null
			// pointer position means the mouse is elsewhere.
			return c.isShowing() && c.getMousePosition() != null;
		}

		@Override
		protected boolean isVisible() {
			return A_Swing_JComponent.this.iOuter().isVisible();
		}

		@Override
		protected void border() {
			// Replaces any earlier border with a black line one pixel wide, on the scroll pane
			// where there is one.
			A_Swing_JComponent.this.iOuter().setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}

		@Override
		protected void focus() {
			// Only a request; its result is ignored, so a component that cannot take focus simply
			// stays unfocused.
			A_Swing_JComponent.this.iInner().requestFocusInWindow();
		}

		@Override
		protected void setBackgroundNone(final CallRuntime cr) {
			A_Swing_JComponent.this.iBackground(null);
		}

		@Override
		protected void setBackgroundColor(final CallRuntime cr, final JMo_Color color) {
			A_Swing_JComponent.this.iBackground(color.getColor());
		}

		@Override
		protected void setBackgroundRGB(final CallRuntime cr, final int[] rgb) {
			A_Swing_JComponent.this.iBackground(A_Swing_JComponent.this.iRGB(cr, rgb));
		}

		@Override
		protected void setEnabled(final boolean enable) {
			A_Swing_JComponent.this.iInner().setEnabled(enable);
		}

		@Override
		protected void setFont(final CallRuntime cr, final JMo_Font font) {
			A_Swing_JComponent.this.iInner().setFont(font.getFont());
		}

		@Override
		protected void setForegroundNone(final CallRuntime cr) {
			// A null foreground makes the component show its container's foreground again.
			A_Swing_JComponent.this.iInner().setForeground(null);
		}

		@Override
		protected void setForegroundColor(final CallRuntime cr, final JMo_Color color) {
			A_Swing_JComponent.this.iInner().setForeground(color.getColor());
		}

		@Override
		protected void setForegroundRGB(final CallRuntime cr, final int[] rgb) {
			A_Swing_JComponent.this.iInner().setForeground(A_Swing_JComponent.this.iRGB(cr, rgb));
		}

		@Override
		protected void setToolTip(final CallRuntime cr, final String toolTip) {
			A_Swing_JComponent.this.iInner().setToolTipText(toolTip);
		}

		@Override
		protected void setVisible(final boolean visible) {
			A_Swing_JComponent.this.iOuter().setVisible(visible);
		}

	};

	/**
	 * Each event hands the control to its handlers. A second click in a row is a double click.
	 */
	private final A_JG_A_ControlI controlInits = new A_JG_A_ControlI() {

		@Override
		protected void atMouseClick(final CallRuntime cr, final String event) {
			A_Swing_JComponent.this.iMouse(new MouseAdapter() {

				@Override
				public void mouseClicked(final MouseEvent e) {
					// Counts run 1, 2, 3 on a triple click: this fires on 1 and 3, and
					// atMouseDoubleClick on 2 only, so the two handlers never run for the same
					// click.
					if(e.getClickCount() != 2)
						A_Swing_JComponent.this.eventRun(cr, event, A_Swing_JComponent.this);
				}

			});
		}

		@Override
		protected void atMouseUp(final CallRuntime cr, final String event) {
			A_Swing_JComponent.this.iMouse(new MouseAdapter() {

				@Override
				public void mouseReleased(final MouseEvent e) {
					// Fires for every mouse button, after a click or a drag ends.
					A_Swing_JComponent.this.eventRun(cr, event, A_Swing_JComponent.this);
				}

			});
		}

		@Override
		protected void atMouseDoubleClick(final CallRuntime cr, final String event) {
			A_Swing_JComponent.this.iMouse(new MouseAdapter() {

				@Override
				public void mouseClicked(final MouseEvent e) {
					if(e.getClickCount() == 2)
						A_Swing_JComponent.this.eventRun(cr, event, A_Swing_JComponent.this);
				}

			});
		}

		@Override
		protected void atKey(final CallRuntime cr, final String event) {
			A_Swing_JComponent.this.iKey(new KeyAdapter() {

				@Override
				public void keyPressed(final KeyEvent e) {
					// Fires for any key, modifier keys such as Shift included.
					A_Swing_JComponent.this.eventRun(cr, event, A_Swing_JComponent.this);
				}

			});
		}

		@Override
		protected void atKeyUp(final CallRuntime cr, final String event) {
			A_Swing_JComponent.this.iKey(new KeyAdapter() {

				@Override
				public void keyReleased(final KeyEvent e) {
					A_Swing_JComponent.this.eventRun(cr, event, A_Swing_JComponent.this);
				}

			});
		}

		@Override
		protected void atMove(final CallRuntime cr, final String event) {
			// Listens on the outer component, so for a scroll pane it follows the pane; a move
			// caused by layout fires it too.
			A_Swing_JComponent.this.iOuter().addComponentListener(new ComponentAdapter() {

				@Override
				public void componentMoved(final ComponentEvent e) {
					A_Swing_JComponent.this.eventRun(cr, event, A_Swing_JComponent.this);
				}

			});
		}

		@Override
		protected void atResize(final CallRuntime cr, final String event) {
			A_Swing_JComponent.this.iOuter().addComponentListener(new ComponentAdapter() {

				@Override
				public void componentResized(final ComponentEvent e) {
					A_Swing_JComponent.this.eventRun(cr, event, A_Swing_JComponent.this);
				}

			});
		}

	};

}
