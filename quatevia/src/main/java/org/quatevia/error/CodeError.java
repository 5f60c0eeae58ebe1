package org.quatevia.error;

import org.quatevia.runtime.CallRuntime;

/**
 * A call that does not fit the code: an unknown method or event, or a wrong number of arguments.
 */
public class CodeError extends RuntimeException {

	private static final long serialVersionUID = 1L;


	public CodeError( final CallRuntime cr, final String title, final String detail ) {
		super( title + ": " + detail );
	}

}
