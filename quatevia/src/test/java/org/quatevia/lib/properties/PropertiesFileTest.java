/*
 * Tests JMo_PropertiesFile on files in a temporary directory made fresh for each test. It covers
 * typed values written, then read back by a second instance, removal saved by close, and the
 * errors for unknown keys and missing files.
 */
package org.quatevia.lib.properties;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.quatevia.error.*;
import org.quatevia.object.filesys.JMo_File;
import org.quatevia.runtime.HostBase;

class PropertiesFileTest extends HostBase {

	@TempDir
	Path dir;

	private JMo_PropertiesFile open(String name) {
		return make(JMo_PropertiesFile.class, "Test", dir.resolve(name).toString());
	}

	@Test
	void writtenValuesAreReadBackAndCloseSaves() {
		JMo_PropertiesFile props = open("a.properties");
		assertSame(props, call(props, "setStr", "name", "Quatevia"));
		call(props, "setInt", "count", 42);
		call(props, "setBool", "on", true);
		call(props, "write");

		JMo_PropertiesFile back = make(JMo_PropertiesFile.class, "Test", new JMo_File(dir.resolve("a.properties").toFile()));
		assertSame(back, call(back, "read"));
		assertEquals("Quatevia", text(back, "getStr", "name"));
		// The default 7 is ignored because the key exists in the file.
		assertEquals("42", text(back, "getInt", "count", 7));
		assertEquals("true", text(back, "getBool", "on"));
		assertEquals("7", text(back, "getInt", "missing", 7));

		call(back, "removeKey", "name");
		// Nothing calls write after the removal, so only close can have saved it.
		call(back, "close");
		JMo_PropertiesFile third = open("a.properties");
		call(third, "read");
		// The name was removed on disk, so its default comes back, while count stays 42.
		assertEquals("none", text(third, "getStr", "name", "none"));
		assertEquals("42", text(third, "getInt", "count"));
	}

	@Test
	void unknownKeyWithoutDefaultIsInvalidKey() {
		JMo_PropertiesFile props = open("b.properties");
		// The file is never written, so every getter meets an unknown key and, with no default,
		// fails the same way.
		for(String getter : new String[]{"getStr", "getInt", "getBool"})
			assertEquals("Invalid key: Key not known: k", fails(RuntimeError.class, () -> call(props, getter, "k")));
	}

	@Test
	void readingAMissingFileIsAReadError() {
		// Reading a file that does not exist fails with an external error, not a runtime error.
		assertEquals("Properties file read error", failsWith(ExternalError.class, () -> call(open("none.properties"), "read")));
	}

}
