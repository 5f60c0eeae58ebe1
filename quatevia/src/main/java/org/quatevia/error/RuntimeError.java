package org.quatevia.error;

import org.quatevia.runtime.CallRuntime;

/**
 * A script value or state that is not valid at run time.
 */
public class RuntimeError extends RuntimeException {

	private static final long serialVersionUID = 1L;


	public RuntimeError( final CallRuntime cr, final String title, final String detail ) {
		super( title + ": " + detail );
	}

}
