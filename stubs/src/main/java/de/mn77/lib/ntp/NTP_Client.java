// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.ntp;

import de.mn77.base.error.Err_Network;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Asks several NTP servers ("host" or "host:port") and uses the median of the offsets of those
 * that answered. The time getters give the local clock plus that offset, so the local clock
 * before the first successful update().
 */
public class NTP_Client extends A_NtpClock implements AutoCloseable {

	private final SNTP_Client[]	clients;


	public NTP_Client( final String... servers ) {
		this.clients = new SNTP_Client[servers.length];
		for( int i = 0; i < servers.length; i++ )
			this.clients[i] = new SNTP_Client( servers[i] );
	}

	@Override
	public void close() {
		for( final SNTP_Client client : this.clients )
			client.close();
	}

	/**
	 * Asks every server; fails only if none answered.
	 */
	public void update() throws Err_Network {
		final ArrayList<Long> offsets = new ArrayList<>();
		final ArrayList<String> errors = new ArrayList<>();
		for( final SNTP_Client client : this.clients )
			try {
				client.update();
				offsets.add( client.getDifferenceMSek() );
			}
			catch( final Err_Network e ) {
				errors.add( e.getMessage() );
			}
		if( offsets.isEmpty() )
			throw new Err_Network( "No NTP server answered: " + String.join( "; ", errors ) );

		Collections.sort( offsets );
		final int mid = offsets.size() / 2;
		this.offset = offsets.size() % 2 == 1 ? offsets.get( mid ) : (offsets.get( mid - 1 ) + offsets.get( mid )) / 2;
	}

}
