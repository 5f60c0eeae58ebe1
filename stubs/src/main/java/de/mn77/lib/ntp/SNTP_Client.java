// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.ntp;

import de.mn77.base.error.Err_Network;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeInfo;

/**
 * Asks one NTP server for the time, through commons-net's NTPUDPClient. The server may be written
 * "host" or "host:port" (default port 123). The time getters give the local clock plus the offset
 * of the last successful update(), so the local clock until then.
 */
public class SNTP_Client extends A_NtpClock implements AutoCloseable {

	private static final int		DEFAULT_PORT	= 123;
	private static final Duration	TIMEOUT			= Duration.ofSeconds( 3 );

	private final String			server;
	private final String			host;
	private final int				port;
	private final NTPUDPClient		udp				= new NTPUDPClient();


	/**
	 * Throws IllegalArgumentException if the port is not a number.
	 */
	public SNTP_Client( final String server ) {
		this.server = server;
		final int colon = server.lastIndexOf( ':' );
		// Only one colon separates a port; more colons are an IPv6 address without port.
		if( colon > 0 && colon == server.indexOf( ':' ) ) {
			this.host = server.substring( 0, colon );
			try {
				this.port = Integer.parseInt( server.substring( colon + 1 ) );
			}
			catch( final NumberFormatException e ) {
				throw new IllegalArgumentException( "Invalid port in NTP server: " + server, e );
			}
		}
		else {
			this.host = server;
			this.port = SNTP_Client.DEFAULT_PORT;
		}
	}

	@Override
	public void close() {
		this.udp.close();
	}

	/**
	 * Asks the server and stores the offset.
	 */
	public void update() throws Err_Network {
		try {
			if( !this.udp.isOpen() ) {
				this.udp.setDefaultTimeout( SNTP_Client.TIMEOUT );
				this.udp.open();
			}
			final TimeInfo info = this.udp.getTime( InetAddress.getByName( this.host ), this.port );
			final NtpV3Packet answer = info.getMessage();
			if( answer.getMode() != NtpV3Packet.MODE_SERVER || answer.getStratum() == 0 )
				throw new Err_Network( "Invalid answer from NTP server " + this.server + " (mode " + answer.getMode() + ", stratum " + answer.getStratum() + ")" );
			info.computeDetails();
			final Long offset = info.getOffset();
			if( offset == null )
				throw new Err_Network( "No time offset from NTP server " + this.server );
			this.offset = offset;
		}
		catch( final IOException e ) {
			throw new Err_Network( "NTP request to " + this.server + " failed: " + e, e );
		}
	}

}
