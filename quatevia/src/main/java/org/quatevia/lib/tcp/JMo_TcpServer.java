/*
 * Wraps a TCP server that listens on one port as an event object for scripts. init evaluates the
 * port argument and creates the TCP_Server, turning a failure into an external script error. It
 * then registers three callbacks: each incoming connection runs @connect with a wrapped
 * connection, and timeouts and I/O errors run @timeout and @error with an error object. Scripts
 * call "wait" to wait for connections for a number of seconds, and "close" to stop the server.
 * Both methods need init to have run first, since that is where the server is created.
 */
package org.quatevia.lib.tcp;

import de.mn77.lib.tcp.TCP_Server;

import java.io.IOException;

import org.quatevia.error.ExternalError;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_EventObject;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.pseudo.JMo_Error;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;

public class JMo_TcpServer extends A_EventObject {

	private TCP_Server			server;
	/**
	 * The unevaluated port argument, at position 0. It is evaluated in init and shown again by
	 * toString.
	 */
	private final ArgCallBuffer	par_port;

	public JMo_TcpServer(final Call port) {
		this.par_port = new ArgCallBuffer( 0, port );
	}

	@Override
	public void init(final CallRuntime cr) {

		final int p = Lib_Convert.getIntValue( cr, this.par_port.init( cr, this, A_IntNumber.class ) );
		try {
			this.server = new TCP_Server(p);
		} catch( final IOException e ) {
			// An IOException from creating the server does not escape as a Java exception. Its
			// message is carried in an ExternalError on the current runtime.
			throw new ExternalError(cr, "TCP-Network error", e.getMessage() );
		}

		// Every connection the server accepts is wrapped in its own JMo_TcpConnection and passed
		// to the script's @connect handler.
		this.server.onConnect( connection -> this.eventRun( cr, "@connect", new JMo_TcpConnection(connection) ) );

		this.server.onTimeOut( ste -> this.eventRun( cr, "@timeout", new JMo_Error(ste) ) );

		this.server.onError( ioe -> this.eventRun( cr, "@error", new JMo_Error(ioe) ) );
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		// Every display type appends the port in parentheses, using its IDENT form.
		return super.toString() + "(" + this.par_port.get().toString( cr, STYPE.IDENT ) + ")";
	}

	@Override
	public boolean validateEvent(final CallRuntime cr, final String event) {
		// Only the three event names that init registers are accepted.
		switch (event) {
			case "@connect":
			case "@timeout":
			case "@error":
				return true;
			default:
				return false;
		}
	}

	@Override
	protected ObjectCallResult callEvent(final CallRuntime cr, final String event) {
		return null;
	}

	@Override
	protected ObjectCallResult callMethod(final CallRuntime cr, final String method) {
		switch (method) {
			case "wait": {
				// Exactly one integer argument is expected: the wait time in seconds.
				final I_Object o = cr.args( this, A_IntNumber.class )[0];
				final int timeout = Lib_Convert.getIntValue( cr, o );
				// timeout is given in seconds
				this.server.waitForConnection( timeout * 1000 );
				// "wait" and "close" both return nil. Any other method name returns null.
				return A_Object.stdResult( Nil.NIL );
			}
			case "close": {
				cr.argsNone();
				this.server.close();
				return A_Object.stdResult( Nil.NIL );
			}
		}
		return null;
	}

}
