/*
 * Dispatches the script methods shared by controls to abstract hooks a subclass implements. call
 * matches the method name and checks argument count and types through the CallRuntime. It converts
 * script values (Bool, Int, Str, Color, Font, Nil) to raw Java values and invokes the matching
 * hook. Setters and actions return obj unchanged, while getters wrap the hook's result in a new
 * script object. Names not listed return null.
 */
package org.quatevia.lib.gui.control;

import org.quatevia.error.CodeError;
import org.quatevia.lib.font.JMo_Font;
import org.quatevia.lib.graphic.JMo_Color;
import org.quatevia.lib.graphic.JMo_ColorRGB;
import org.quatevia.lib.gui.I_JG_Methods;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;

public abstract class A_JG_A_ControlM implements I_JG_Methods {


	protected abstract int[] getBackground();

	protected abstract int[] getForeground();

	protected abstract boolean hasFocus();

	protected abstract boolean isEnabled();

	protected abstract boolean isMouseOver();

	protected abstract boolean isVisible();


	protected abstract void border();

	protected abstract void focus();


	protected abstract void setBackgroundNone(CallRuntime cr);

	protected abstract void setBackgroundColor(CallRuntime cr, JMo_Color color);

	protected abstract void setBackgroundRGB(CallRuntime cr, int[] rgb);

	protected abstract void setEnabled(boolean enable);

	protected abstract void setFont(CallRuntime cr, JMo_Font font);

	protected abstract void setForegroundNone(CallRuntime cr);

	protected abstract void setForegroundColor(CallRuntime cr, JMo_Color color);

	protected abstract void setForegroundRGB(CallRuntime cr, int[] rgb);

	protected abstract void setToolTip(CallRuntime cr, String toolTip);

	protected abstract void setVisible(boolean visible);


	public final I_Object call(final CallRuntime cr, final String method, final I_Object obj) {

		switch( method ) {

			// Getters with no arguments call cr.argsNone first, so a call with extra arguments
			// fails before the hook runs.
			case "isVisible":
				cr.argsNone();
				return JMo_Bool.getObject(this.isVisible());

			case "setVisible": {
				final boolean visible = cr.arg(obj, JMo_Bool.class).rawBoolean();
				this.setVisible(visible);
				return obj;
			}

			case "setFont": {
				final JMo_Font font = cr.arg(obj, JMo_Font.class);
				this.setFont(cr, font);
				return obj;
			}

			case "hasFocus":
				cr.argsNone();
				return JMo_Bool.getObject(this.hasFocus());

			case "focus":
				cr.argsNone();
				this.focus();
				return obj;

			case "border":
				cr.argsNone();
				this.border();
				return obj;

			// Accepts either one argument, a color object or nil, or three integers that are
			// packed into an rgb array.
			case "setBackground": {
				final I_Object color;
				switch( cr.argCount() ) {
					case 1: {
						color = cr.argsExt(obj, new Class< ? >[][]{{JMo_Color.class, Nil.class}})[0];
						// Nil clears the background through setBackgroundNone. Any other value has
						// already passed the type check in argsExt, so the cast to JMo_Color
						// holds.
						if(color==Nil.NIL) this.setBackgroundNone(cr);
						else this.setBackgroundColor(cr, (JMo_Color)color);
						break;
					}
					case 3: {
						final I_Object[] args = cr.args(obj, new Class< ? >[]{JMo_Int.class, JMo_Int.class, JMo_Int.class});
						// The integers are unboxed with rawInt(cr) in argument order, e.g.
						// setBackground(255, 0, 0) gives the array {255, 0, 0}.
						final int[] rgb = {((JMo_Int)args[0]).rawInt(cr), ((JMo_Int)args[1]).rawInt(cr), ((JMo_Int)args[2]).rawInt(cr)};
						this.setBackgroundRGB(cr, rgb);
						break;
					}
					// Any other count, e.g. 2 arguments, throws a CodeError that names the count
					// and the method.
					default: throw new CodeError(cr, "Invalid amount of arguments", "Need 1 or 3, but got "+cr.argCount()+" for: "+method);
				}
				return obj;
			}

			// Follows the same argument rules as setBackground, but is routed to the foreground
			// hooks.
			case "setForeground": {
				final I_Object color;
				switch( cr.argCount() ) {
					case 1: {
						color = cr.argsExt(obj, new Class< ? >[][]{{JMo_Color.class, Nil.class}})[0];
						if(color==Nil.NIL) this.setForegroundNone(cr);
						else this.setForegroundColor(cr, (JMo_Color)color);
						break;
					}
					case 3: {
						final I_Object[] args = cr.args(obj, new Class< ? >[]{JMo_Int.class, JMo_Int.class, JMo_Int.class});
						final int[] rgb = {((JMo_Int)args[0]).rawInt(cr), ((JMo_Int)args[1]).rawInt(cr), ((JMo_Int)args[2]).rawInt(cr)};
						this.setForegroundRGB(cr, rgb);
						break;
					}
					default: throw new CodeError(cr, "Invalid amount of arguments", "Need 1 or 3, but got "+cr.argCount()+" for: "+method);
				}
				return obj;
			}

			case "isEnabled":
				cr.argsNone();
				return JMo_Bool.getObject(this.isEnabled());

			case "setEnabled": {
				final boolean enable = cr.arg(obj, JMo_Bool.class).rawBoolean();
				this.setEnabled(enable);
				return obj;
			}

			case "isMouseOver":
				cr.argsNone();
				return JMo_Bool.getObject(this.isMouseOver());

			// Both script names reach the same hook with a single string argument.
			case "setToolTip":
			case "setTip": {
				final String toolTip = cr.arg(obj, JMo_Str.class).rawString();
				this.setToolTip(cr, toolTip);
				return obj;
			}

			case "getForeground":
				cr.argsNone();
				final int[] fgRGB = this.getForeground();
				// getForeground must return at least three values; the first three become the red,
				// green and blue parts of a new JMo_ColorRGB.
				return new JMo_ColorRGB(fgRGB[0], fgRGB[1], fgRGB[2]);

			case "getBackground":
				cr.argsNone();
				final int[] bgRGB = this.getBackground();
				// The same rule applies to getBackground: indexes 0, 1 and 2 are read without a
				// length test.
				return new JMo_ColorRGB(bgRGB[0], bgRGB[1], bgRGB[2]);
		}

		// Method names this switch does not match fall through to null.
		return null;
	}

}
