// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.tcp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.function.Consumer;

/**
 * Opens TCP connections to one address. Failures go to the handlers given to onTimeOut and
 * onError.
 */
public class TCP_Client {

	private static final int				CONNECT_TIMEOUT_MS	= 10_000;

	private final InetAddress				address;
	private final int						port;
	private Consumer<SocketTimeoutException>	onTimeOut			= null;
	private Consumer<IOException>			onError				= null;


	/**
	 * Resolves the host; an unknown host throws UnknownHostException.
	 */
	public TCP_Client( final String host, final int port ) throws IOException {
		this.address = InetAddress.getByName( host );
		this.port = port;
	}

	/**
	 * Returns the new connection, or null after a timeout or error has been handed to its handler.
	 */
	public TCP_Connection connect() {
		final Socket socket = new Socket();
		try {
			socket.connect( new InetSocketAddress( this.address, this.port ), TCP_Client.CONNECT_TIMEOUT_MS );
			return new TCP_Connection( socket );
		}
		catch( final SocketTimeoutException e ) {
			TCP_Client.iClose( socket );
			if( this.onTimeOut != null )
				this.onTimeOut.accept( e );
		}
		catch( final IOException e ) {
			TCP_Client.iClose( socket );
			if( this.onError != null )
				this.onError.accept( e );
		}
		return null;
	}

	public void onError( final Consumer<IOException> handler ) {
		this.onError = handler;
	}

	public void onTimeOut( final Consumer<SocketTimeoutException> handler ) {
		this.onTimeOut = handler;
	}


	private static void iClose( final Socket socket ) {
		try {
			socket.close();
		}
		catch( final IOException e ) {
			// The connection failed already; its close error adds nothing.
		}
	}

}
