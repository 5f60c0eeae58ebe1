package org.quatevia.lib.swing;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.lib.graphic.MImageX;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.object.A_EventObject;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.runtime.HostBase;

/**
 * The host's part for the Swing tests: records fired events and makes images, lists and key events.
 */
public abstract class SwingHost extends HostBase {

	protected int num(final A_Object obj, final String method) {
		return ((JMo_Int)this.call(obj, method)).getValue();
	}

	/**
	 * @return the names of the fired events, each followed by its argument's text
	 */
	protected List<String> record(final A_EventObject obj, final String... events) {
		final List<String> fired = new CopyOnWriteArrayList<>();
		for(final String event : events)
			obj.addHandler(this.cr, event, arg -> fired.add(event + " " + arg));
		return fired;
	}

	protected static JMo_Image image() {
		return new JMo_Image(new MImageX(new ImageIcon(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB))));
	}

	protected static JMo_List strings(final String... items) {
		final SimpleList<I_Object> list = new SimpleList<>(items.length);
		for(final String s : items)
			list.add(new JMo_Str(s));
		return new JMo_List(list);
	}

	protected static SimpleList<I_Object> listOf(final I_Object... items) {
		final SimpleList<I_Object> list = new SimpleList<>(items.length);
		list.addMore(items);
		return list;
	}

	/**
	 * The content of a scroll pane, or the component itself.
	 */
	protected static Component inner(final Component c) {
		return c instanceof JScrollPane ? ((JScrollPane)c).getViewport().getView() : c;
	}

	/**
	 * Hands a key event to the key listeners of the component, as the focus manager does for the
	 * focused one.
	 */
	protected static void key(final Component c, final int id, final int code, final char ch) {
		final KeyEvent e = new KeyEvent(c, id, 0, 0, code, ch);
		for(final KeyListener l : c.getKeyListeners())
			if(id == KeyEvent.KEY_PRESSED) l.keyPressed(e);
			else l.keyReleased(e);
	}

	/**
	 * Waits until the events posted so far have run.
	 */
	protected static void flush() throws Exception {
		SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * Waits up to five seconds for the condition.
	 *
	 * @return whether it holds
	 */
	protected static boolean waitFor(final BooleanSupplier condition) throws Exception {
		for(int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		return condition.getAsBoolean();
	}

}
