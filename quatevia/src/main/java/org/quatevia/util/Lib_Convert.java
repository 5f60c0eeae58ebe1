/*
 * Turns script values into Java booleans, doubles, ints and strings, or into Str objects, for
 * library code. The boolean and number getters let CallRuntime.argType check the value's script
 * type first. The string getter takes any object, and the to* methods hand each call on to the
 * matching get* method.
 */
package org.quatevia.util;

import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_Atomic;
import org.quatevia.object.atom.A_Number;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * Converts script values to Java values; a value of a wrong type raises a RuntimeError.
 */
public class Lib_Convert {

	public static boolean getBoolValue( final CallRuntime cr, final I_Object obj ) {
		// Only a script Bool passes argType; any other value ends the call with the type error.
		return cr.argType( obj, JMo_Bool.class ).rawBoolean();
	}

	public static double getDoubleValue( final CallRuntime cr, final I_Object obj ) {
		// Any A_Number passes, and its raw Java object is read as a Number, so integer and decimal
		// script values both convert.
		return ((Number)cr.argType( obj, A_Number.class ).rawObject()).doubleValue();
	}

	public static int getIntValue( final CallRuntime cr, final I_Object obj ) {
		// With a Double raw value, intValue cuts toward zero, so 2.9 becomes 2 and -2.9 becomes
		// -2.
		return ((Number)cr.argType( obj, A_Number.class ).rawObject()).intValue();
	}

	/**
	 * An atom gives its value as text, any other object its regular text form.
	 */
	public static String getStringValue( final CallRuntime cr, final I_Object obj ) {
		// Atoms use their plain toString, so a Str gives its text without the quoting that the
		// REGULAR form could add.
		return obj instanceof A_Atomic ? obj.toString() : obj.toString( cr, STYPE.REGULAR );
	}

	/**
	 * @return the value object itself
	 */
	public static I_Object getValue( final CallRuntime cr, final I_Object obj ) {
		return obj;
	}

	public static boolean toBoolean( final CallRuntime cr, final I_Object obj ) {
		return Lib_Convert.getBoolValue( cr, obj );
	}

	public static double toDouble( final CallRuntime cr, final I_Object obj ) {
		return Lib_Convert.getDoubleValue( cr, obj );
	}

	public static int toInt( final CallRuntime cr, final I_Object obj ) {
		return Lib_Convert.getIntValue( cr, obj );
	}

	public static JMo_Str toStr( final CallRuntime cr, final I_Object obj ) {
		// An existing Str is returned as the same object; any other value is wrapped in a new Str
		// made from getStringValue.
		return obj instanceof JMo_Str ? (JMo_Str)obj : new JMo_Str( Lib_Convert.getStringValue( cr, obj ) );
	}

	public static I_Object toValue( final CallRuntime cr, final I_Object obj ) {
		return Lib_Convert.getValue( cr, obj );
	}

}
