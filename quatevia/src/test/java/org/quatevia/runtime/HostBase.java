package org.quatevia.runtime;

import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mn77.base.data.constant.AXIS;
import de.mn77.base.data.constant.position.POSITION;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.function.Executable;
import org.quatevia.model.Call;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.*;
import org.quatevia.object.magic.con.MagicAxis;
import org.quatevia.object.magic.con.MagicPosition;
import org.quatevia.object.struct.JMo_ByteArray;

/**
 * The host's part in the tests: a runtime whose app counts its exits, and shortcuts that wrap raw
 * Java values (Integer, Long, Double, String, Boolean, byte[], POSITION, AXIS; a script value
 * stays) into argument Calls.
 */
public abstract class HostBase {

	protected final AtomicInteger exits = new AtomicInteger();
	protected final CallRuntime cr = new CallRuntime(new App(exits::incrementAndGet));

	static I_Object value(Object v) {
		if(v instanceof Integer i) return new JMo_Int(i);
		if(v instanceof Long l) return new JMo_Long(l);
		if(v instanceof Double d) return JMo_Dec.valueOf(null, d);
		if(v instanceof String s) return new JMo_Str(s);
		if(v instanceof Boolean b) return JMo_Bool.getObject(b);
		if(v instanceof byte[] b) return new JMo_ByteArray(b);
		if(v instanceof POSITION p) return new MagicPosition(p);
		if(v instanceof AXIS a) return new MagicAxis(a);
		return (I_Object)v;
	}

	static Call[] calls(Object... values) {
		return Arrays.stream(values).map(v -> new Call(value(v))).toArray(Call[]::new);
	}

	protected <T extends A_Object> T make(Class<T> type, Object... args) {
		return cr.newObject(type, calls(args));
	}

	protected I_Object call(A_Object obj, String method, Object... args) {
		return cr.call(obj, method, calls(args));
	}

	/** The call's result in its regular text form. */
	protected String text(A_Object obj, String method, Object... args) {
		return call(obj, method, args).toString(cr, STYPE.REGULAR);
	}

	/** The message of the error that the code must raise. */
	protected static String fails(Class<? extends Throwable> type, Executable code) {
		return assertThrows(type, code).getMessage();
	}

	/** The first component of that class in the container, depth first. */
	public static <T> T find(Container c, Class<T> type) {
		for(Component child : c.getComponents()) {
			if(type.isInstance(child)) return type.cast(child);
			if(child instanceof Container) {
				T found = find((Container)child, type);
				if(found != null) return found;
			}
		}
		return null;
	}

	/** The title of that message, before its detail. */
	protected static String failsWith(Class<? extends Throwable> type, Executable code) {
		return fails(type, code).split(":")[0];
	}

}
