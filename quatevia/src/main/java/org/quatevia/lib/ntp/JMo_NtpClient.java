/*
 * Wraps an NTP client for the script runtime. The constructor only buffers the server argument
 * calls, init evaluates them into strings and builds the client, and call3 maps script method
 * names to queries on that client. Every method reads the client field, which only init assigns,
 * so init must run before any method call.
 */
package org.quatevia.lib.ntp;

import de.mn77.base.error.Err_Network;
import de.mn77.lib.ntp.NTP_Client;

import org.quatevia.error.ExternalError;
import org.quatevia.model.Call;
import org.quatevia.model.VarArgsCallBuffer;
import org.quatevia.object.A_ObjectSimple;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Long;
import org.quatevia.object.immute.datetime.JMo_Date;
import org.quatevia.object.immute.datetime.JMo_DateTime;
import org.quatevia.object.immute.datetime.JMo_Time;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Error;

public class JMo_NtpClient extends A_ObjectSimple {

	private final VarArgsCallBuffer	args;

	private NTP_Client				client;


	/*@Java.Constructor*/
	public JMo_NtpClient(final Call... servers) {
		this.args = new VarArgsCallBuffer( servers );
	}

	@SuppressWarnings("resource")
	@Override
	public void init(final CallRuntime cr) {
		// Evaluates each buffered server call; the result count is checked against a minimum of
		// three before any conversion.
		final I_Object[] oa = this.args.init( cr, this );
		Lib_Error.ifTooSmall( cr, 3L, oa.length );
		final String[] sa = new String[oa.length];
		for( int i = 0; i < sa.length; i++ )
			sa[i] = Lib_Convert.getStringValue( cr, oa[i] );
		this.client = new NTP_Client( sa );
	}

	@Override
	protected I_Object call3(final CallRuntime cr, final String method) {
		switch( method ) {
			case "date":
				cr.argsNone();
				return new JMo_Date( this.client.getDate() );
			case "dateTime":
				cr.argsNone();
				return new JMo_DateTime( this.client.getDateTime() );
			case "diff":
				cr.argsNone();
				return new JMo_Long( this.client.getDifferenceMSek() );
			case "time":
				cr.argsNone();
				return new JMo_Time( this.client.getTime() );
			case "update":
				cr.argsNone();
				try {
					// A network failure surfaces as a script-level ExternalError carrying the
					// library's message; success returns this so calls can be chained.
					this.client.update();
					return this;
				}
				catch( final Err_Network e ) {
					throw new ExternalError( cr, "NTP-Error", e.getMessage() );
				}
			default:
				return null;
		}
	}

}
