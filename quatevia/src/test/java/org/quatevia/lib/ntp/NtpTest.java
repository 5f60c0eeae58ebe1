/*
 * Checks JMo_SntpClient and JMo_NtpClient against one SntpServer on a loopback port. The server is
 * started once before all tests and closed after them. assertUpdatesToNow holds the shared check:
 * update returns the client, and the reported diff, date and times all lie close to this machine's
 * clock.
 */
package org.quatevia.lib.ntp;

import static org.junit.jupiter.api.Assertions.*;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.*;

import org.junit.jupiter.api.*;
import org.quatevia.error.*;
import org.quatevia.object.A_Object;
import org.quatevia.runtime.HostBase;
import org.quatevia.stubs.SntpServer;

/** Both clients against the loopback SNTP stand-in, which answers with this machine's clock. */
class NtpTest extends HostBase {

	static SntpServer server;
	static String address;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the system pick a free port, which getPort then reports.
		server = new SntpServer(0);
		server.start();
		address = "127.0.0.1:" + server.getPort();
	}

	@AfterAll
	static void stop() {
		server.close();
	}

	private void assertUpdatesToNow(A_Object client) {
		assertSame(client, call(client, "update"));
		// diff is read as a whole number and must stay below 1000 in size.
		assertTrue(Math.abs(Long.parseLong(text(client, "diff"))) < 1000);
		assertTrue(Duration.between(LocalDateTime.parse(text(client, "dateTime")), LocalDateTime.now()).abs().toMillis() < 2000);
		assertTrue(Duration.between(LocalTime.parse(text(client, "time")), LocalTime.now()).abs().toMillis() < 2000);
		assertEquals(LocalDate.now().toString(), text(client, "date"));
	}

	@Test
	void sntpClientGivesTheServersTime() {
		assertUpdatesToNow(make(JMo_SntpClient.class, address));
	}

	@Test
	void ntpClientGivesTheTimeOfThreeServers() {
		// The same address three times meets the client's need for three servers.
		assertUpdatesToNow(make(JMo_NtpClient.class, address, address, address));
	}

	@Test
	void ntpClientNeedsThreeServers() {
		// The text matches Lib_Error.ifTooSmall with a minimum of 3, shown as title and detail
		// joined by a colon.
		assertEquals("Value too small: At least 3 needed, got 2", fails(RuntimeError.class, () -> make(JMo_NtpClient.class, address, address)));
	}

	@Test
	void unreachableServerIsNtpError() throws Exception {
		int port;
		try(DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		JMo_SntpClient client = make(JMo_SntpClient.class, "127.0.0.1:" + port);
		// Here only the error's title is compared, not its detail.
		assertEquals("NTP-Error", failsWith(ExternalError.class, () -> call(client, "update")));
	}

}
