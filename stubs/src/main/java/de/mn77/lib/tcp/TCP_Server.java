// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.tcp;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.function.Consumer;

/**
 * Listens on a TCP port. Accepted connections, timeouts and errors go to the handlers given to
 * onConnect, onTimeOut and onError.
 */
public class TCP_Server {

	private final ServerSocket				server;
	private Consumer<TCP_Connection>		onConnect	= null;
	private Consumer<SocketTimeoutException>	onTimeOut	= null;
	private Consumer<IOException>			onError		= null;


	public TCP_Server( final int port ) throws IOException {
		this.server = new ServerSocket( port );
	}

	/**
	 * Stops listening; an error goes to the onError handler.
	 */
	public void close() {
		try {
			this.server.close();
		}
		catch( final IOException e ) {
			this.iError( e );
		}
	}

	public void onConnect( final Consumer<TCP_Connection> handler ) {
		this.onConnect = handler;
	}

	public void onError( final Consumer<IOException> handler ) {
		this.onError = handler;
	}

	public void onTimeOut( final Consumer<SocketTimeoutException> handler ) {
		this.onTimeOut = handler;
	}

	/**
	 * Waits up to timeoutMs milliseconds (0 = no limit) for one connection and hands it to the
	 * onConnect handler before returning (without a handler it is closed).
	 */
	public void waitForConnection( final int timeoutMs ) {
		try {
			this.server.setSoTimeout( timeoutMs );
			final Socket socket = this.server.accept();
			final TCP_Connection connection = new TCP_Connection( socket );
			if( this.onConnect != null )
				this.onConnect.accept( connection );
			else
				connection.close();
		}
		catch( final SocketTimeoutException e ) {
			if( this.onTimeOut != null )
				this.onTimeOut.accept( e );
		}
		catch( final IOException e ) {
			this.iError( e );
		}
	}


	private void iError( final IOException e ) {
		if( this.onError != null )
			this.onError.accept( e );
	}

}
