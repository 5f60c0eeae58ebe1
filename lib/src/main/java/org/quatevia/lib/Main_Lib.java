package org.quatevia.lib;

import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.quatevia.model.Call;
import org.quatevia.object.A_EventObject;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.struct.JMo_ByteArray;
import org.quatevia.runtime.App;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * The library's example. It does the host's part, which the script parser would do: looks types up
 * in the type table, creates objects with argument calls, prints the results of some methods and
 * opens a window whose button changes a label. Closing the window ends the program.
 */
public class Main_Lib {

	public static void main(final String[] args) {
		final CallRuntime cr = new CallRuntime(new App(() -> System.exit(0)));
		final Types types = new Types();

		final A_Object color = cr.newObject(types.lookup("ColorRGB"), Main_Lib.args(new JMo_Int(255), new JMo_Int(128), new JMo_Int(0)));
		Main_Lib.print(cr, "ColorRGB(255, 128, 0).toHtml", cr.call(color, "toHtml"));

		final A_Object uri = cr.newObject(types.lookup("Uri"), Main_Lib.args(new JMo_Str("https://example.org:8080/docs?page=2")));
		Main_Lib.print(cr, "Uri.getHost", cr.call(uri, "getHost"));
		Main_Lib.print(cr, "Uri.getPort", cr.call(uri, "getPort"));

		final A_Object md5 = cr.newObject(types.lookup("HashMD5"));
		final JMo_ByteArray hash = (JMo_ByteArray)cr.call(md5, "compute", Main_Lib.args(new JMo_Str("Quatevia")));
		System.out.println("HashMD5.compute(\"Quatevia\") = " + HexFormat.of().formatHex(hash.getValue()));

		SwingUtilities.invokeLater(() -> Main_Lib.window(cr, types));
	}

	private static Call[] args(final I_Object... values) {
		final Call[] calls = new Call[values.length];
		for(int i = 0; i < values.length; i++)
			calls[i] = new Call(values[i]);
		return calls;
	}

	private static void print(final CallRuntime cr, final String what, final I_Object result) {
		System.out.println(what + " = " + result.toString(cr, STYPE.REGULAR));
	}

	/**
	 * A label and a button in a main window; each click of the button writes the count into the
	 * label.
	 */
	private static void window(final CallRuntime cr, final Types types) {
		final A_Object main = cr.newObject(types.lookup("Swing_Main"), Main_Lib.args(new JMo_Int(320), new JMo_Int(120), new JMo_Str("Quatevia library")));
		final A_Object label = cr.newObject(types.lookup("Swing_Label"), Main_Lib.args(new JMo_Str("Not clicked yet")));
		final A_Object button = cr.newObject(types.lookup("Swing_Button"), Main_Lib.args(new JMo_Str("Click me")));

		final AtomicInteger clicks = new AtomicInteger();
		((A_EventObject)button).addHandler(cr, "@select", it ->
			cr.call(label, "setText", Main_Lib.args(new JMo_Str("Clicked " + clicks.incrementAndGet() + " times"))));

		cr.call(main, "add", Main_Lib.args(label, button));
		cr.call(main, "run");
	}

}
