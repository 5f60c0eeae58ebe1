/*
 * Wraps a TCP_Connection so scripts can read, write and close it. Method names go through
 * callMethod to one private handler each. Receive and send failures do not throw: they fire @error
 * through eventRun with a JMo_Error. A failed receive then returns nil, and send returns the
 * connection either way. init and callEvent do nothing here.
 */
package org.quatevia.lib.tcp;

import de.mn77.lib.tcp.TCP_Connection;

import java.io.IOException;

import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_EventObject;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.I_Atomic;
import org.quatevia.object.atom.I_Integer;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Long;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.pseudo.JMo_Error;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public class JMo_TcpConnection extends A_EventObject implements I_Object {

	private final TCP_Connection connection;

	public JMo_TcpConnection(final TCP_Connection con) {
		this.connection = con;
	}

	@Override
	public ObjectCallResult callEvent(final CallRuntime cr, final String event) {
		return null;
	}

	@Override
	public void init(final CallRuntime cr) {}

	@Override
	public boolean validateEvent(final CallRuntime cr, final String event) {
		// @timeout is accepted as well as @error, but within this class only @error is fired.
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
		// Any other method name returns null, as in the other TCP objects.
		switch (method) {
			case "recieveStr":
				return this.mRecieveStr( cr );
			case "recieveInt":
				return this.mRecieveInt( cr );
			case "send":
				return this.send( cr );
			case "close":
				return this.close( cr );
		}
		return null;
	}

	/**
	 * Returns nil, not the connection, so close ends a send chain.
	 */
	private ObjectCallResult close(final CallRuntime cr) {
		cr.argsNone();
		this.connection.close();
		return A_Object.stdResult( Nil.NIL );
	}

	private ObjectCallResult mRecieveInt(final CallRuntime cr) {
		cr.argsNone();
		try {
			final int i = this.connection.recieveInt();
			return A_Object.stdResult( new JMo_Int( i ) );
		} catch( final IOException e ) {
			// The IOException goes only to the @error handler, so the script gets nil instead of
			// an exception.
			this.eventRun( cr, "@error", new JMo_Error( e ) );
			return A_Object.stdResult( Nil.NIL );
		}
	}

	private ObjectCallResult mRecieveStr(final CallRuntime cr) {
		cr.argsNone();
		try {
			final String s = this.connection.recieveString();
			return A_Object.stdResult( new JMo_Str( s ) );
		} catch( final IOException e ) {
			this.eventRun( cr, "@error", new JMo_Error( e ) );
			return A_Object.stdResult( Nil.NIL );
		}
	}

	private ObjectCallResult send(final CallRuntime cr) {
		// Exactly one atomic argument is required. Its runtime type then picks the int or the
		// string send path below.
		final I_Object oa = cr.args( this, I_Atomic.class )[0];
		try {
			// Only non-Long integers go through the int path. A Long, like every other atom, is
			// sent in its string form, so it is never narrowed to int.
			if(oa instanceof I_Integer && !(oa instanceof JMo_Long)) {
				final int i = Lib_Convert.getIntValue( cr, oa );
				this.connection.send( i );
			} else {
				final String s = Lib_Convert.getStringValue( cr, oa );
				this.connection.send( s );
			}
		} catch( final IOException e ) {
			this.eventRun( cr, "@error", new JMo_Error( e ) );
		}
		// The connection is returned even after a failed send, so calls chain, e.g.
		// send(1).send("x").close.
		return A_Object.stdResult( this );
	}

}
