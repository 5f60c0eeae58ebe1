/*
 * Drives the script frame, window and dialog types through HostBase, and then checks the real
 * Swing windows behind them. The exits counter from HostBase records each end of the app, which
 * comes when the main frame closes. settle drains the event queue twice, so that close events
 * queued by a close have run before they are counted.
 */
package org.quatevia.lib.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.*;

import org.junit.jupiter.api.Test;
import org.quatevia.error.*;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.*;

/** Frames and dialogs under Xvfb. Each test closes its frames, for the app ends only when none is left. */
class SwingTest extends HostBase {

	/** A control for frames and dialogs to hold: no type of this module is one. */
	static final class Label extends A_Swing_Object {
		final JLabel label = new JLabel("label");

		@Override
		public Component getSwing() {
			return label;
		}

		/**
		 * Answers false for any event name.
		 */
		@Override
		public boolean validateEvent(CallRuntime cr, String event) {
			return false;
		}

		@Override
		protected I_Object callMethod2(CallRuntime cr, String method) {
			// Returns null whatever the method name.
			return null;
		}
	}

	/** Runs the WINDOW_CLOSED of a disposed frame, then those of the children that it disposes. */
	private static void settle() throws Exception {
		SwingUtilities.invokeAndWait(() -> {});
		SwingUtilities.invokeAndWait(() -> {});
	}

	private String refused(A_Object obj, String method, Object... args) {
		// Returns the RuntimeError's title and detail joined, as the assertions expect.
		return fails(RuntimeError.class, () -> call(obj, method, args));
	}

	@Test
	void mainFrameHoldsControlsAndItsCloseEndsChildrenAndApp() throws Exception {
		JMo_Swing_Main main = make(JMo_Swing_Main.class, 300, 200, "Main");
		// Both windows belong to main, one with a title and one without.
		JMo_Swing_Window child = make(JMo_Swing_Window.class, main, "Child"), other = make(JMo_Swing_Window.class, main);
		JFrame frame = (JFrame)main.getSwing();
		assertEquals(new Dimension(300, 200), frame.getSize());
		assertSame(main, call(main, "setTitle", "Title"));
		assertEquals("Title", text(main, "getTitle"));
		assertSame(main, call(main, "add", new Label(), new Label()));
		assertEquals(2, frame.getContentPane().getComponentCount());
		assertSame(main, call(main, "pack"));
		assertEquals(frame.getPreferredSize(), frame.getSize());
		assertSame(main, call(main, "setSize", 0, 150));
		// A width of 0 is raised to 1.
		assertEquals(new Dimension(1, 150), frame.getSize());
		assertSame(main, call(main, "maximize"));

		for(A_Object f : new A_Object[]{main, child, other})
			assertSame(f, call(f, "run"));
		assertTrue(frame.isShowing() && child.getSwing().isShowing());
		assertSame(Nil.NIL, call(other, "close"));
		settle();
		// Closing a child window does not end the app.
		assertEquals(0, exits.get());

		assertSame(Nil.NIL, call(main, "close"));
		settle();
		// Closing main also disposed its child, which then refuses calls.
		assertFalse(child.getSwing().isDisplayable());
		assertEquals("Illegal Frame-Access: This Frame is already closed", refused(child, "pack"));
		assertEquals(1, exits.get());
	}

	@Test
	void frameRefusesCallsOutOfState() throws Exception {
		JMo_Swing_Main main = make(JMo_Swing_Main.class);
		// close before run is refused.
		assertEquals("Illegal Frame-Access: This frame is not running.", refused(main, "close"));
		assertEquals("Invalid type of argument: Argument 1 of add must be I_Swing_Object, got Int", refused(main, "add", 1));
		call(main, "run");
		assertEquals("Illegal Frame-Access: This frame is already running.", refused(main, "run"));
		call(main, "close");
		// After close every call is refused, even a getter.
		assertEquals("Illegal Frame-Access: This Frame is already closed", refused(main, "getTitle"));
	}

	@Test
	void closeByTheWindowDecorationEndsTheApp() throws Exception {
		JMo_Swing_Main main = make(JMo_Swing_Main.class);
		call(main, "run");
		Window frame = (Window)main.getSwing();
		// The closing event is sent on the event thread, as the title bar's close button would.
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		settle();
		assertEquals(1, exits.get());
		assertEquals("Illegal Frame-Access: This Frame is already closed", refused(main, "pack"));
	}

	/** A modal show blocks, so it runs on the event thread, and hide is queued behind it. */
	@Test
	void modalDialogIsShownHiddenAndClosed() throws Exception {
		JMo_Swing_Main main = make(JMo_Swing_Main.class);
		call(main, "run");
		JMo_Swing_Dialog dialog = make(JMo_Swing_Dialog.class, main, 200, 100, "Dialog");
		JDialog window = (JDialog)dialog.getSwing();
		CountDownLatch shown = new CountDownLatch(1), closed = new CountDownLatch(1);
		// Counts down when the dialog's @close handler fires.
		dialog.addHandler(cr, "@close", arg -> closed.countDown());

		assertSame(dialog, call(dialog, "add", new Label()));
		assertSame(dialog, call(dialog, "setTitle", "Asked"));
		assertEquals("Asked", window.getTitle());
		assertSame(dialog, call(dialog, "setSize", 250, 0));
		// A height of 0 is raised to 1, as it is for frames.
		assertEquals(new Dimension(250, 1), window.getSize());
		assertSame(dialog, call(dialog, "setResizable", false));
		assertEquals("false true", text(dialog, "isResizable") + " " + text(dialog, "isModal"));
		// An unknown method raises CodeError, not RuntimeError.
		assertThrows(CodeError.class, () -> call(dialog, "nope"));
		assertEquals("Illegal Frame-Access: This frame is not running.", refused(dialog, "close"));

		SwingUtilities.invokeLater(() -> {
			// show blocks until the dialog is hidden, so shown counts down only after hide.
			call(dialog, "show");
			shown.countDown();
		});
		// Polls up to 5 seconds for the dialog to appear.
		for(int i = 0; i < 500 && !window.isShowing(); i++)
			Thread.sleep(10);
		assertTrue(window.isShowing());
		assertEquals(1, shown.getCount());
		// hide runs on the event thread, which the modal loop of show still services.
		SwingUtilities.invokeAndWait(() -> assertSame(dialog, call(dialog, "hide")));
		assertTrue(shown.await(5, TimeUnit.SECONDS));
		assertFalse(window.isShowing());

		assertSame(Nil.NIL, call(dialog, "close"));
		// close fires the @close handler registered above.
		assertTrue(closed.await(5, TimeUnit.SECONDS));
		assertEquals("Illegal Frame-Access: This Dialog is already closed", refused(dialog, "dispose"));
		// Closes main, so no frame is left after the test.
		call(main, "close");
	}

}
