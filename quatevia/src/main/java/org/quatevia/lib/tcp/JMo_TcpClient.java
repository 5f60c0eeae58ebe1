/*
 * Wraps a TCP client as an event object for scripts. init evaluates the address (a string) and
 * port (an integer) argument calls and builds the TCP_Client from them. It then registers timeout
 * and error callbacks that run the @timeout and @error events with the exception wrapped in an
 * error object. The "connect" method opens a connection and returns it as a connection object, or
 * nil. init has to run before "connect", because the client field is only set in init.
 */
package org.quatevia.lib.tcp;

import de.mn77.base.error.Err;
import de.mn77.lib.tcp.TCP_Client;
import de.mn77.lib.tcp.TCP_Connection;

import java.io.IOException;

import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_EventObject;
import org.quatevia.object.A_Object;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.pseudo.JMo_Error;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;

public class JMo_TcpClient extends A_EventObject {

	private TCP_Client			client;
	/**
	 * The buffers hold the unevaluated argument calls: the address at position 0 and the port at
	 * position 1. They are evaluated once, in init, and read again by toString.
	 */
	private final ArgCallBuffer	par_address, par_port;

	public JMo_TcpClient(final Call address, final Call port) {
		this.par_address = new ArgCallBuffer( 0, address );
		this.par_port = new ArgCallBuffer( 1, port );
	}

	@Override
	public ObjectCallResult callEvent(final CallRuntime cr, final String event) {
		return null;
	}

	@Override
	public void init(final CallRuntime cr) {

		final String address = Lib_Convert.getStringValue( cr, this.par_address.init( cr, this, JMo_Str.class ) );
		final int port = Lib_Convert.getIntValue( cr, this.par_port.init( cr, this, A_IntNumber.class ) );
		try {
			this.client = new TCP_Client( address, port );
		} catch( final IOException e ) {
			Err.exit( e );
		}

		// The callbacks keep this init's runtime and hand it to eventRun each time the client
		// reports a timeout or an I/O error.
		this.client.onTimeOut( ste -> this.eventRun( cr, "@timeout", new JMo_Error( ste ) ) );
		this.client.onError( ioe -> this.eventRun( cr, "@error", new JMo_Error( ioe ) ) );
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		// A nested display shows only the base text. Any other type appends the buffered address
		// and port, as in ("host":80).
		return type == STYPE.NESTED ? super.toString() : super.toString() + "(\"" + this.par_address.get() + "\":" + this.par_port.get() + ")";
	}

	@Override
	public boolean validateEvent(final CallRuntime cr, final String event) {
		// Only the two event names that init can fire are accepted. Every other name is rejected.
		switch (event) {
			case "@timeout":
			case "@error":
				return true;
			default:
				return false;
		}
	}

	@Override
	protected ObjectCallResult callMethod(final CallRuntime cr, final String method) {
		switch (method) {
			case "connect": {
				cr.argsNone();
				final TCP_Connection con = this.client.connect();
				// A null connection from the client becomes nil. Otherwise it is wrapped so that
				// scripts can use it.
				return A_Object.stdResult( con == null ? Nil.NIL : new JMo_TcpConnection( con ) );
			}
		}
		// Any method name other than "connect" falls through and returns null.
		return null;
	}

}
