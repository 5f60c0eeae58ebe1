package org.quatevia.model;

import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * Buffers any number of constructor arguments, which are evaluated in order in init.
 */
public class VarArgsCallBuffer {

	private final Call[] calls;


	public VarArgsCallBuffer( final Call[] calls ) {
		this.calls = calls;
	}

	public I_Object[] init( final CallRuntime cr, final I_Object owner ) {
		final I_Object[] result = new I_Object[this.calls.length];
		for( int i = 0; i < result.length; i++ )
			result[i] = cr.execInit( this.calls[i], owner );
		return result;
	}

}
