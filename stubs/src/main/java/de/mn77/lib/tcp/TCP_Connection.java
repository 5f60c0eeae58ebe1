// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.tcp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * One open TCP connection. An int travels as 4 bytes big-endian (DataOutputStream.writeInt), a
 * String as modified UTF-8 with a 2-byte length (DataOutputStream.writeUTF, at most 65535 bytes).
 */
public class TCP_Connection {

	private final Socket			socket;
	private final DataInputStream	in;
	private final DataOutputStream	out;


	TCP_Connection( final Socket socket ) throws IOException {
		this.socket = socket;
		try {
			this.in = new DataInputStream( new BufferedInputStream( socket.getInputStream() ) );
			this.out = new DataOutputStream( new BufferedOutputStream( socket.getOutputStream() ) );
		}
		catch( final IOException e ) {
			socket.close();
			throw e;
		}
	}

	/**
	 * Closes the connection; errors while closing are ignored.
	 */
	public void close() {
		try {
			this.socket.close();
		}
		catch( final IOException e ) {
			// Nothing left to do with a connection that fails to close.
		}
	}

	/**
	 * Waits for an int; EOFException at the end of the stream.
	 */
	public int recieveInt() throws IOException {
		return this.in.readInt();
	}

	/**
	 * Waits for a String; EOFException at the end of the stream.
	 */
	public String recieveString() throws IOException {
		return this.in.readUTF();
	}

	public void send( final int value ) throws IOException {
		this.out.writeInt( value );
		this.out.flush();
	}

	public void send( final String value ) throws IOException {
		this.out.writeUTF( value );
		this.out.flush();
	}

}
