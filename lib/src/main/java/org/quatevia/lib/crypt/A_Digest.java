/*
 * Builds a digest step by step from script values and returns the finished result as a byte array.
 * Subclasses define how each value is fed in (pAdd) and how the final bytes are made (compute).
 */
package org.quatevia.lib.crypt;

import org.quatevia.object.A_ObjectSimple;
import org.quatevia.object.I_Object;
import org.quatevia.object.struct.JMo_ByteArray;
import org.quatevia.runtime.CallRuntime;

public abstract class A_Digest extends A_ObjectSimple {
	@Override
	protected I_Object call3( final CallRuntime cr, final String method ) {
		switch( method ) {
			// Returns the digest itself, so that calls to add can be chained before compute.
			case "add": this.mAdd( cr ); return this;
			case "compute": return this.mCompute( cr );
		}
		return null;
	}

	protected abstract byte[] compute();

	protected abstract void pAdd( CallRuntime cr, I_Object o );


	private void mAdd( final CallRuntime cr ) {
		// Passes a minimum count of 1 to argsVar, while mCompute passes 0, so compute may be
		// called with no arguments.
		final I_Object[] args = cr.argsVar( this, 1, I_Object.class );
		for( final I_Object arg : args ) {
			this.pAdd( cr, arg );
		}
	}

	private I_Object mCompute( final CallRuntime cr ) {
		final I_Object[] args = cr.argsVar( this, 0, I_Object.class );
		// Values given to compute are fed in first, so they are part of the result.
		for( final I_Object arg : args ) this.pAdd( cr, arg );

		final byte[] ba = this.compute();
		return new JMo_ByteArray( ba );
	}
}
