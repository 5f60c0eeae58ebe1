/*
 * Tests a TCP server, client and connections over loopback, driving them through the script-call
 * shortcuts of HostBase. Each test takes a port from freePort and builds a server whose "@connect"
 * handler adds every accepted connection to the shared list connected. The client connects before
 * "wait" is called, so connected.get(0) is filled when it is read. Failures are checked too:
 * reading from a closed peer and connecting to a port with nothing listening both fire "@error"
 * and give Nil, and binding a taken port throws ExternalError.
 */
package org.quatevia.lib.tcp;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.quatevia.error.ExternalError;
import org.quatevia.object.I_Object;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.pseudo.JMo_Error;
import org.quatevia.runtime.HostBase;

/** Server, client and connections on loopback. The client connects first, so "wait" accepts at once. */
class TcpTest extends HostBase {

	/**
	 * JUnit makes a new test instance for each test method by default, so both lists start empty
	 * in every test.
	 */
	final List<I_Object> connected = new ArrayList<>(), errors = new ArrayList<>();

	private static int freePort() throws Exception {
		// Port 0 lets the system choose an unused port; try-with-resources closes the probe
		// socket, which releases the port for the test's own server.
		try(ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** A server on a free port, whose connections go to the list "connected". */
	private JMo_TcpServer server(int port) {
		JMo_TcpServer server = make(JMo_TcpServer.class, port);
		// The handler receives the accepted connection object, which the tests read back with
		// connected.get(0).
		server.addHandler(cr, "@connect", connected::add);
		return server;
	}

	@Test
	void serverHandsOverConnectionAndBothSidesSendAndReceive() throws Exception {
		int port = freePort();
		JMo_TcpServer server = server(port);
		JMo_TcpConnection client = (JMo_TcpConnection)call(make(JMo_TcpClient.class, "127.0.0.1", port), "connect");
		assertSame(Nil.NIL, call(server, "wait", 5));
		JMo_TcpConnection served = (JMo_TcpConnection)connected.get(0);

		// send returns the connection itself.
		assertSame(client, call(client, "send", 42));
		call(client, "send", "hello");
		call(client, "send", 7L);
		// The Long 7L is read back with recieveStr and gives "7".
		assertEquals("42 hello 7", text(served, "recieveInt") + " " + text(served, "recieveStr") + " " + text(served, "recieveStr"));
		call(served, "send", -3);
		call(served, "send", "back");
		// The same reads work in the other direction, and a negative int comes back unchanged.
		assertEquals("-3 back", text(client, "recieveInt") + " " + text(client, "recieveStr"));

		assertSame(Nil.NIL, call(client, "close"));
		assertSame(Nil.NIL, call(served, "close"));
		assertSame(Nil.NIL, call(server, "close"));
	}

	@Test
	void receivingFromAClosedPeerFiresErrorAndGivesNil() throws Exception {
		int port = freePort();
		JMo_TcpServer server = server(port);
		// The client connects and closes at once, so the accepted side finds its peer gone.
		call((JMo_TcpConnection)call(make(JMo_TcpClient.class, "127.0.0.1", port), "connect"), "close");
		call(server, "wait", 5);
		JMo_TcpConnection served = (JMo_TcpConnection)connected.get(0);
		// The handler is added after the accept but before the read, so the read error reaches it.
		served.addHandler(cr, "@error", errors::add);
		assertSame(Nil.NIL, call(served, "recieveInt"));
		assertInstanceOf(JMo_Error.class, errors.get(0));
		call(server, "close");
	}

	@Test
	void connectingToNoServerFiresErrorAndGivesNil() throws Exception {
		// freePort returned its port with nothing listening, so connect fails.
		JMo_TcpClient client = make(JMo_TcpClient.class, "127.0.0.1", freePort());
		client.addHandler(cr, "@error", errors::add);
		assertSame(Nil.NIL, call(client, "connect"));
		assertInstanceOf(JMo_Error.class, errors.get(0));
	}

	@Test
	void portInUseIsNetworkError() throws Exception {
		try(ServerSocket taken = new ServerSocket(0)) {
			// failsWith compares only the message title before the first colon, while the taken
			// socket still holds the port.
			assertEquals("TCP-Network error", failsWith(ExternalError.class, () -> make(JMo_TcpServer.class, taken.getLocalPort())));
		}
	}

}
