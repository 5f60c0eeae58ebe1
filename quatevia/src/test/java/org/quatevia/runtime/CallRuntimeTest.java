/*
 * Tests the argument checks of CallRuntime as a script call meets them. Wrong counts raise
 * CodeError and wrong types raise RuntimeError, with messages naming the method, the 1-based
 * position, the expected type and the given type. Probe routes the method "take" to a check chosen
 * by each test, so one type exercises args, argsFlex, argsVar and argsExt with the values passed
 * through call. Unknown methods and events, event delivery and constructor checks are covered as
 * well.
 */
package org.quatevia.runtime;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;
import org.quatevia.error.*;
import org.quatevia.lib.struct.JMo_RelationSet;
import org.quatevia.lib.tcp.JMo_TcpClient;
import org.quatevia.object.A_ObjectSimple;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.*;
import org.quatevia.object.immute.Nil;

/** The core's argument checks and errors, as a script call meets them. */
class CallRuntimeTest extends HostBase {

	/** A type whose method "take" runs a check of its arguments and keeps what it returns. */
	static final class Probe extends A_ObjectSimple {
		/**
		 * The check gets the runtime and the probe itself, as the object whose call arguments are
		 * checked.
		 */
		final BiFunction<CallRuntime, I_Object, I_Object[]> check;
		/**
		 * Keeps the checked arguments so that a test can inspect their runtime type after the
		 * call.
		 */
		I_Object[] got;

		Probe(BiFunction<CallRuntime, I_Object, I_Object[]> check) {
			this.check = check;
		}

		@Override
		protected I_Object call3(CallRuntime cr, String method) {
			// Any other method gives null, which the runtime reports as "Unknown method". Because
			// check is applied only for "take", Probe(null) works there.
			if(!method.equals("take")) return null;
			got = check.apply(cr, this);
			return Nil.NIL;
		}
	}

	private String take(Class<? extends RuntimeException> error, BiFunction<CallRuntime, I_Object, I_Object[]> check, Object... args) {
		// A fresh Probe is made for each check, and the message of the required error is returned.
		return fails(error, () -> call(new Probe(check), "take", args));
	}

	@Test
	void wrongCountIsCodeErrorNamingMethodAndAllowedCount() {
		// One declared type and no arguments gives "takes 1, got 0".
		assertEquals("Invalid amount of arguments: take takes 1, got 0", take(CodeError.class, (c, s) -> c.args(s, JMo_Int.class)));
		// argsFlex(s, 1, 2) allows one or two arguments, so three fail.
		assertEquals("Invalid amount of arguments: take takes 1 to 2, got 3", take(CodeError.class, (c, s) -> c.argsFlex(s, 1, 2), 1, 2, 3));
		// With these arguments argsVar demands at least 2, so a single argument fails.
		assertEquals("Invalid amount of arguments: take takes at least 2, got 1", take(CodeError.class, (c, s) -> c.argsVar(s, 1, 1), 1));
	}

	@Test
	void wrongTypeIsRuntimeErrorNamingPositionExpectedAndGiven() {
		// Type names appear without the JMo_ prefix.
		assertEquals("Invalid type of argument: Argument 2 of take must be Str, got Int",
			take(RuntimeError.class, (c, s) -> c.args(s, JMo_Int.class, JMo_Str.class), 1, 2));
		// argsExt allows several classes at a position, which the message joins with "or".
		assertEquals("Invalid type of argument: Argument 1 of take must be Int or Str, got Bool",
			take(RuntimeError.class, (c, s) -> c.argsExt(s, new Class<?>[]{JMo_Int.class, JMo_Str.class}), true));
		// Every argument of the variable part is checked, and the position counts over all
		// arguments.
		assertEquals("Invalid type of argument: Argument 3 of take must be Str, got Int",
			take(RuntimeError.class, (c, s) -> c.argsVar(s, 1, JMo_Str.class), "a", "b", 3));
	}

	@Test
	void argsVarGivesAnArrayOfTheAskedType() {
		Probe probe = new Probe((c, s) -> c.argsVar(s, 1, JMo_Str.class));
		call(probe, "take", "a", "b");
		// The result array has the runtime type JMo_Str[], not just I_Object[].
		assertInstanceOf(JMo_Str[].class, probe.got);
	}

	@Test
	void unknownMethodIsCodeError() {
		assertEquals("Unknown method: Probe.nope", fails(CodeError.class, () -> call(new Probe(null), "nope")));
	}

	@Test
	void addHandlerRefusesUnknownEventAndEventRunReachesKnownOnes() {
		// Only events are used here, so no connection to port 1 is attempted.
		JMo_TcpClient client = make(JMo_TcpClient.class, "127.0.0.1", 1);
		// A client has "@error" but not "@connect", which only the server has.
		assertEquals("Unknown event: TcpClient has no event @connect", fails(CodeError.class, () -> client.addHandler(cr, "@connect", a -> {})));
		List<I_Object> got = new ArrayList<>();
		client.addHandler(cr, "@error", got::add);
		// The handler runs within eventRun, so the list is filled as soon as it returns.
		client.eventRun(cr, "@error", Nil.NIL);
		assertEquals(List.of(Nil.NIL), got);
	}

	@Test
	void newObjectNeedsAFittingConstructorAndChecksItsArguments() {
		// A count that no constructor takes is a CodeError, while a wrong type for an existing
		// constructor is a RuntimeError.
		assertEquals("Invalid amount of arguments: RelationSet has no constructor for 2 arguments", fails(CodeError.class, () -> make(JMo_RelationSet.class, 1, 2)));
		assertEquals("Invalid type of argument: Argument 1 of RelationSet must be Int, got Str", fails(RuntimeError.class, () -> make(JMo_RelationSet.class, "x")));
	}

}
