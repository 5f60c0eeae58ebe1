package org.quatevia.model;

import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * Buffers one constructor argument, which is evaluated and type-checked once in init and kept for get.
 */
public class ArgCallBuffer {

	private final Call call;
	private I_Object   value = null;


	/**
	 * @param index position of the argument, starting at 0; type errors find it themselves
	 */
	public ArgCallBuffer( final int index, final Call call ) {
		this.call = call;
	}

	/**
	 * @return the value, as it was evaluated in init; null before
	 */
	public I_Object get() {
		return this.value;
	}

	public <T> T init( final CallRuntime cr, final I_Object owner, final Class<T> type ) {
		return type.cast( this.initExt( cr, owner, type ) );
	}

	/**
	 * @return the value, which is an instance of one of the types
	 */
	public I_Object initExt( final CallRuntime cr, final I_Object owner, final Class<?>... types ) {
		this.value = cr.execInit( this.call, owner );
		return cr.argTypeExt( this.value, types );
	}

}
