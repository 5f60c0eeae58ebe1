/*
 * Exposes an SNTP client that queries a single server, which is pool.ntp.org when built without
 * arguments and otherwise the string given. init resolves the server and creates the client, which
 * call3 then uses for date, time, clock difference and refresh requests.
 */
package org.quatevia.lib.ntp;

import de.mn77.base.error.Err_Network;
import de.mn77.lib.ntp.SNTP_Client;

import org.quatevia.error.ExternalError;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.A_ObjectSimple;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Long;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.immute.datetime.JMo_Date;
import org.quatevia.object.immute.datetime.JMo_DateTime;
import org.quatevia.object.immute.datetime.JMo_Time;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public class JMo_SntpClient extends A_ObjectSimple {

	private static final String	DEFAULT	= "pool.ntp.org";
	private final ArgCallBuffer	arg;
	private SNTP_Client			client;


	/*@Java.Constructor*/
	public JMo_SntpClient() {
		// A null buffer is the marker init uses to pick the default server.
		this.arg = null;
	}

	/*@Java.Constructor*/
	public JMo_SntpClient(final Call server) {
		this.arg = new ArgCallBuffer( 0, server );
	}

	@SuppressWarnings("resource")
	@Override
	public void init(final CallRuntime cr) {
		if( this.arg != null ) {
			// The argument must evaluate to a Str; it is converted to a plain Java string and used
			// as the server address.
			final JMo_Str argStr = this.arg.init( cr, this, JMo_Str.class );
			final String address = Lib_Convert.getStringValue( cr, argStr );
			this.client = new SNTP_Client( address );
		}
		else
			this.client = new SNTP_Client( JMo_SntpClient.DEFAULT );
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
					this.client.update();
					return this;
				}
				catch( final Err_Network e ) {
					// Network errors during update become an ExternalError tagged NTP-Error;
					// method names not listed fall through to null.
					throw new ExternalError( cr, "NTP-Error", e.getMessage() );
				}
			default:
				return null;
		}
	}

}
