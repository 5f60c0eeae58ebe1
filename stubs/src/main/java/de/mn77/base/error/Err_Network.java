// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.error;

/**
 * A network request failed.
 */
public class Err_Network extends Exception {

	private static final long serialVersionUID = 1L;


	public Err_Network( final String message ) {
		super( message );
	}

	public Err_Network( final String message, final Throwable cause ) {
		super( message, cause );
	}

}
