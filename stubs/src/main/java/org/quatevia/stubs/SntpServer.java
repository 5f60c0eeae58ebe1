// Stand-in NTP server for runs and tests, because no NTP server can be reached here (not part of de.mn77).
package org.quatevia.stubs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;

/**
 * Answers NTP client requests (mode 3) on a loopback UDP port with this machine's clock, as a
 * stratum 1 server (mode 4). Other packets are ignored.
 */
public class SntpServer implements AutoCloseable {

	/** Seconds from 1900-01-01 (NTP era 0) to 1970-01-01. */
	private static final long		SECONDS_1900_TO_1970	= 2_208_988_800L;
	private static final int		PACKET_SIZE				= 48;

	private final DatagramSocket	socket;
	private Thread					thread					= null;


	/**
	 * Binds to the given port on the loopback address; 0 takes any free port.
	 */
	public SntpServer( final int port ) throws SocketException {
		this.socket = new DatagramSocket( new InetSocketAddress( InetAddress.getLoopbackAddress(), port ) );
	}

	/**
	 * Starts the server on the port given as argument (default 12300) and runs until killed.
	 */
	public static void main( final String[] args ) throws Exception {
		final int port = args.length > 0 ? Integer.parseInt( args[0] ) : 12300;
		final SntpServer server = new SntpServer( port );
		server.start();
		System.out.println( "SNTP stand-in answering on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort() );
		server.thread.join();
	}

	/**
	 * Stops answering and frees the port.
	 */
	@Override
	public void close() {
		this.socket.close();
	}

	public int getPort() {
		return this.socket.getLocalPort();
	}

	/**
	 * Answers requests in a daemon thread until close().
	 */
	public void start() {
		this.thread = new Thread( this::iRun, "SntpServer:" + this.getPort() );
		this.thread.setDaemon( true );
		this.thread.start();
	}


	private void iRun() {
		final byte[] buffer = new byte[512];
		while( !this.socket.isClosed() )
			try {
				final DatagramPacket request = new DatagramPacket( buffer, buffer.length );
				this.socket.receive( request );
				final long received = System.currentTimeMillis();
				if( request.getLength() < SntpServer.PACKET_SIZE || (buffer[0] & 0x07) != 3 )
					continue;
				final byte[] reply = SntpServer.iReply( buffer, received );
				this.socket.send( new DatagramPacket( reply, reply.length, request.getSocketAddress() ) );
			}
			catch( final IOException e ) {
				// A closed socket ends the loop; any other error loses only this request.
				if( !this.socket.isClosed() )
					System.err.println( "SntpServer: " + e );
			}
	}

	/**
	 * The mode 4 answer to the request: version copied, stratum 1, reference id "LOCL", originate
	 * = the client's transmit timestamp, receive and transmit from this machine's clock.
	 */
	private static byte[] iReply( final byte[] request, final long received ) {
		final int version = (request[0] >> 3) & 0x07;
		final ByteBuffer reply = ByteBuffer.allocate( SntpServer.PACKET_SIZE );
		reply.put( (byte)(version << 3 | 4) ); // leap indicator 0, mode 4 (server)
		reply.put( (byte)1 ); // stratum 1: own reference clock
		reply.put( request[2] ); // poll interval as asked
		reply.put( (byte)-10 ); // precision 2^-10 s, about the millisecond of the clock
		reply.putInt( 0 ); // root delay
		reply.putInt( 0 ); // root dispersion
		reply.put( new byte[]{ 'L', 'O', 'C', 'L' } ); // reference id
		reply.putLong( SntpServer.iTimestamp( received ) ); // reference timestamp
		reply.put( request, 40, 8 ); // originate = client's transmit timestamp
		reply.putLong( SntpServer.iTimestamp( received ) ); // receive timestamp
		reply.putLong( SntpServer.iTimestamp( System.currentTimeMillis() ) ); // transmit timestamp
		return reply.array();
	}

	/**
	 * NTP timestamp: seconds since 1900 in the upper 32 bits, the fraction of a second below.
	 */
	private static long iTimestamp( final long millis ) {
		final long seconds = Math.floorDiv( millis, 1000 ) + SntpServer.SECONDS_1900_TO_1970;
		final long fraction = Math.floorMod( millis, 1000 ) * 0x1_0000_0000L / 1000;
		return seconds << 32 | fraction;
	}

}
