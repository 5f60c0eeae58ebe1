// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Lib_Math {

	/**
	 * Rounds to the given number of decimal places, halves away from zero.
	 */
	public static double round( final double value, final int decimals ) {
		return BigDecimal.valueOf( value ).setScale( decimals, RoundingMode.HALF_UP ).doubleValue();
	}

	/**
	 * Rounds to the nearest int.
	 */
	public static int roundToInt( final double value ) {
		return (int)Math.round( value );
	}

}
