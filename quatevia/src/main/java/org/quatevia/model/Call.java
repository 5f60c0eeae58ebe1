package org.quatevia.model;

import org.quatevia.object.I_Object;

/**
 * One argument of a script call: the value that the script passes.
 */
public class Call {

	private final I_Object value;


	public Call( final I_Object value ) {
		this.value = value;
	}

	/**
	 * Evaluates this argument.
	 */
	public I_Object exec() {
		return this.value;
	}

}
