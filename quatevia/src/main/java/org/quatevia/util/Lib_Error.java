package org.quatevia.util;

import org.quatevia.error.RuntimeError;
import org.quatevia.runtime.CallRuntime;

/**
 * Checks of script values that raise a RuntimeError.
 */
public class Lib_Error {

	/**
	 * The value must be between min and max, both included.
	 */
	public static void ifNotBetween( final CallRuntime cr, final double min, final double max, final double value, final String what ) {
		if( value < min || value > max )
			throw new RuntimeError( cr, "Value out of bounds", what + " must be between " + Lib_Error.iNum( min ) + " and " + Lib_Error.iNum( max ) + ", got " + Lib_Error.iNum( value ) );
	}

	public static void ifTooSmall( final CallRuntime cr, final long min, final long value ) {
		if( value < min )
			throw new RuntimeError( cr, "Value too small", "At least " + min + " needed, got " + value );
	}

	private static String iNum( final double d ) {
		return d == (long)d ? "" + (long)d : "" + d;
	}

}
