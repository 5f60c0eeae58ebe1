package org.quatevia.model;

import org.quatevia.object.I_Object;

/**
 * The result of a handled method call.
 */
public class ObjectCallResult {

	public final I_Object obj;


	public ObjectCallResult( final I_Object obj ) {
		this.obj = obj;
	}

}
