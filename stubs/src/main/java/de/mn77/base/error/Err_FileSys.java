// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.error;

/**
 * A file could not be read or written.
 */
public class Err_FileSys extends Exception {

	private static final long serialVersionUID = 1L;


	public Err_FileSys( final String message, final Throwable cause ) {
		super( message, cause );
	}

}
