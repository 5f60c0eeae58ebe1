// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.error;

import java.util.Arrays;

/**
 * Checks and error reports. todo and invalid throw themselves; their return type only lets a
 * caller write "throw Err.todo()".
 */
public class Err {

	/**
	 * Prints the error and ends the program with exit code 1; never returns.
	 */
	public static void exit( final Throwable t ) {
		t.printStackTrace();
		System.exit( 1 );
	}

	/**
	 * Throws if a is not b.
	 */
	public static void ifNot( final int a, final int b ) {
		if( a != b )
			throw new IllegalArgumentException( "Expected " + b + ", got " + a );
	}

	/**
	 * Throws if the condition is false.
	 */
	public static void ifNot( final boolean ok ) {
		if( !ok )
			throw new IllegalArgumentException( "Condition not met" );
	}

	/**
	 * Throws if any of the objects is null.
	 */
	public static void ifNull( final Object... objs ) {
		for( int i = 0; i < objs.length; i++ )
			if( objs[i] == null )
				throw new NullPointerException( "Object " + (i + 1) + " of " + objs.length + " is null" );
	}

	/**
	 * Throws if the value is bigger than the limit.
	 */
	public static void ifToBig( final double limit, final double value ) {
		if( value > limit )
			throw new IllegalArgumentException( "Value too big: " + value + " > " + limit );
	}

	/**
	 * Throws if the value is smaller than the limit.
	 */
	public static void ifTooSmall( final double limit, final double value ) {
		if( value < limit )
			throw new IllegalArgumentException( "Value too small: " + value + " < " + limit );
	}

	/**
	 * Throws an IllegalArgumentException naming the invalid values.
	 */
	public static RuntimeException invalid( final Object... info ) {
		throw new IllegalArgumentException( "Invalid: " + Arrays.toString( info ) );
	}

	/**
	 * Prints the error and returns.
	 */
	public static void show( final Throwable t ) {
		t.printStackTrace();
	}

	/**
	 * Throws an UnsupportedOperationException: the calling code is not written yet.
	 */
	public static RuntimeException todo( final Object... info ) {
		throw new UnsupportedOperationException( "Not implemented yet" + (info.length == 0 ? "" : ": " + Arrays.toString( info )) );
	}

}
