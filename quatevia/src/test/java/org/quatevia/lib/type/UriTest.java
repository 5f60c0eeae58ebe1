/*
 * Tests the script type Uri. It covers building from one, four, five or seven arguments, the eight
 * getters with "nil" for missing parts, setters that return a new Uri, conversion to File, and the
 * refusal of wrong counts, invalid text and ports out of range. Each getter and setter is reached
 * through a script call, and its result is compared in regular text form.
 */
package org.quatevia.lib.type;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.quatevia.error.*;
import org.quatevia.object.filesys.JMo_File;
import org.quatevia.runtime.*;

class UriTest extends HostBase {

	private String parts(Object... args) {
		// The text forms of the eight getters are joined with single spaces in a fixed order, so a
		// part that holds a space, such as "/a b", adds one more space.
		JMo_Uri uri = make(JMo_Uri.class, args);
		return String.join(" ", List.of("getScheme", "getUserInfo", "getHost", "getPort", "getAuthority", "getPath", "getQuery", "getFragment")
			.stream().map(getter -> text(uri, getter)).toList());
	}

	@Test
	void builtFromOneFourFiveOrSevenArgumentsWithNilForMissingParts() {
		// The single string is parsed. The authority joins user info, host and port, e.g. "u:pw",
		// "h" and 81 give "u:pw@h:81".
		assertEquals("http u:pw h 81 u:pw@h:81 /p q=1 f", parts("http://u:pw@h:81/p?q=1#f"));
		// Four arguments are scheme, host, path and fragment, which leaves user info, port and
		// query nil.
		assertEquals("http nil h nil h /p nil f", parts("http", "h", "/p", "f"));
		// Five arguments are scheme, authority, path, query and fragment. The authority "u@h:81"
		// is split into user "u", host "h" and port 81.
		assertEquals("http u h 81 u@h:81 /p q=1 f", parts("http", "u@h:81", "/p", "q=1", "f"));
		// Seven arguments set every part separately. A space in the path is accepted here, while a
		// single string with a space is refused as invalid.
		assertEquals("http u h 81 u@h:81 /a b q f", parts("http", "u", "h", 81, "/a b", "q", "f"));
	}

	@Test
	void settersReturnANewUriAndLeaveTheOldOne() {
		JMo_Uri uri = make(JMo_Uri.class, "http://h/p");
		assertEquals("Uri(\"ftp://h/p\")", text(uri, "setScheme", "ftp"));
		assertEquals("Uri(\"http://u@h/p\")", text(uri, "setUserInfo", "u"));
		// With two arguments, user and password are joined with a colon.
		assertEquals("Uri(\"http://u:pw@h/p\")", text(uri, "setUserInfo", "u", "pw"));
		assertEquals("Uri(\"http://x/p\")", text(uri, "setHost", "x"));
		assertEquals("Uri(\"http://h:8080/p\")", text(uri, "setPort", 8080));
		assertEquals("Uri(\"http://a@x:1/p\")", text(uri, "setAuthority", "a@x:1"));
		assertEquals("Uri(\"http://h/q\")", text(uri, "setPath", "/q"));
		assertEquals("Uri(\"http://h/p?a=1\")", text(uri, "setQuery", "a=1"));
		assertEquals("Uri(\"http://h/p#top\")", text(uri, "setFragment", "top"));
		// After all the setters the first Uri is unchanged.
		assertEquals("Uri(\"http://h/p\")", uri.toString(cr, STYPE.REGULAR));

		JMo_Uri escaped = make(JMo_Uri.class, "http://u%20v@h.org/a%20b?q=x%20y#f%20g");
		// Replacing the host keeps the percent escapes of the other parts as they were.
		assertEquals("Uri(\"http://u%20v@k.org/a%20b?q=x%20y#f%20g\")", text(escaped, "setHost", "k.org"));
		// getPath gives the decoded path.
		assertEquals("/a b", text((JMo_Uri)call(escaped, "setAuthority", "k.org"), "getPath"));
	}

	@Test
	void toFileTakesOnlyAFileUri() {
		JMo_File file = (JMo_File)call(make(JMo_Uri.class, "file:///tmp/x.txt"), "toFile");
		assertEquals(new File("/tmp/x.txt"), file.getInternalFile());
		// Any scheme but file is refused with a RuntimeError.
		assertEquals("Illegal convertion from URI to File", failsWith(RuntimeError.class, () -> call(make(JMo_Uri.class, "http://h/x"), "toFile")));
	}

	@Test
	void wrongCountInvalidUriAndPortOutOfRangeAreRefused() {
		// The count error lists every allowed count, and fails compares the whole message.
		assertEquals("Invalid amount of arguments for 'Uri': Got 2, allowed are 1,4,5,7", fails(CodeError.class, () -> make(JMo_Uri.class, "http", "h")));
		assertEquals("Invalid URI", failsWith(RuntimeError.class, () -> make(JMo_Uri.class, "http://a b")));
		JMo_Uri uri = make(JMo_Uri.class, "http://h/p");
		// 65536 is one past the upper bound of 65535.
		assertEquals("Value out of bounds: Port must be between 0 and 65535, got 65536", fails(RuntimeError.class, () -> call(uri, "setPort", 65536)));
	}

}
