package org.quatevia.error;

import org.quatevia.runtime.CallRuntime;

/**
 * A failure of something outside the script, such as the network or a file.
 */
public class ExternalError extends RuntimeException {

	private static final long serialVersionUID = 1L;


	public ExternalError( final CallRuntime cr, final String title, final String detail ) {
		super( title + ": " + detail );
	}

}
