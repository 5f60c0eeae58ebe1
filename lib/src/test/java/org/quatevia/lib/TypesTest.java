/*
 * Checks the library's type table against itself, the compiled classes and the bundled help files.
 * The listed names must be sorted without repeats, and lookup must return, for each listed name, a
 * class whose type name is that name, and null for every other name, including any unlisted JMo_
 * class on the class path. A created ColorRGB shows that a looked-up class can be used. The help
 * files must list exactly the table's names with the right parent for each.
 */
package org.quatevia.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.quatevia.api.HELP_FILE;
import org.quatevia.model.Call;
import org.quatevia.object.A_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.runtime.HostBase;
import org.quatevia.util.Lib_Type;

class TypesTest extends HostBase {

	private final Types types = new Types();


	/** The type names of all JMo_ classes under org.quatevia.lib on the class path (both parts). */
	private static Set<String> scriptClassNames() throws IOException, URISyntaxException {
		final Set<String> names = new TreeSet<>();
		// There is one URL per class-path root that holds the package, so classes in a jar and in
		// a directory both count.
		for( final URL url : Collections.list( TypesTest.class.getClassLoader().getResources( "org/quatevia/lib" ) ) ) {
			final List<String> files;
			if( url.getProtocol().equals( "jar" ) ) {
				final JarURLConnection con = (JarURLConnection)url.openConnection();
				// Gives an uncached JarFile, so closing it in the try block leaves the shared
				// cached one open.
				con.setUseCaches( false );
				try( JarFile jar = con.getJarFile() ) {
					files = jar.stream().map( JarEntry::getName ).toList();
				}
			}
			else
				try( Stream<Path> s = Files.walk( Path.of( url.toURI() ) ) ) {
					files = s.map( Path::toString ).toList();
				}
			for( final String f : files ) {
				// Example: a path ending in JMo_XmlNode.class matches, and dropping the
				// four-character prefix and the six-character suffix leaves XmlNode; names
				// containing $ are skipped.
				final String name = f.substring( f.lastIndexOf( '/' ) + 1 );
				if( f.contains( "org/quatevia/lib/" ) && name.matches( "JMo_[^$]+\\.class" ) )
					names.add( name.substring( 4, name.length() - 6 ) );
			}
		}
		return names;
	}

	private List<String> lines( final HELP_FILE hf ) throws IOException {
		final URL url = Types.class.getResource( this.types.helpFile( hf ) );
		assertNotNull( url, hf.name() );
		try( BufferedReader r = new BufferedReader( new InputStreamReader( url.openStream(), StandardCharsets.UTF_8 ) ) ) {
			return r.lines().toList();
		}
	}

	@Test
	void allTypesListsExactlyTheNamesThatLookupResolves() throws IOException, URISyntaxException {
		final List<String> all = List.of( this.types.allTypes() );
		// Sorting and removing duplicates must leave the list unchanged.
		assertEquals( all.stream().sorted().distinct().toList(), all );
		for( final String name : all )
			assertEquals( name, Lib_Type.getName( this.types.lookup( name ) ) );
		final Set<String> found = TypesTest.scriptClassNames();
		// After the found class names are merged in, every name that is not listed must look up to
		// null.
		found.addAll( all );
		for( final String name : found )
			assertEquals( all.contains( name ), this.types.lookup( name ) != null, name );
	}

	@Test
	void anUnknownOrWronglyCasedNameGivesNull() {
		assertNull( this.types.lookup( "colorRGB" ) );
		assertNull( this.types.lookup( "Base64 " ) );
		assertNull( this.types.lookup( "Unknown" ) );
	}

	@Test
	void aLookedUpTypeIsCreatedAndCalled() {
		final A_Object c = this.cr.newObject( this.types.lookup( "ColorRGB" ), new Call( new JMo_Str( "#0a0b0c" ) ) );
		assertEquals( "#0a0b0c", this.text( c, "toHtml" ) );
	}

	/** The nearest ancestor that the table names, or Object. */
	private String parent( final Class<?> type ) {
		// Starts at the direct superclass and stops before A_Object; an ancestor counts only if
		// the table maps its name back to that same class.
		for( Class<?> c = type.getSuperclass(); c != A_Object.class; c = c.getSuperclass() )
			if( this.types.lookup( Lib_Type.getName( c ) ) == c )
				return Lib_Type.getName( c );
		return "Object";
	}

	@Test
	void theHelpFilesExistAndAreTrueToTheTable() throws IOException {
		final List<String> all = List.of( this.types.allTypes() );
		assertEquals( all, this.lines( HELP_FILE.TYPES ) );
		for( final String line : this.lines( HELP_FILE.EXTENDS ) )
			assertEquals( line.split( " " )[1], this.parent( this.types.lookup( line.split( " " )[0] ) ), line );
		assertEquals( all, this.lines( HELP_FILE.EXTENDS ).stream().map( l -> l.split( " " )[0] ).toList() );
		for( final HELP_FILE hf : List.of( HELP_FILE.NEW, HELP_FILE.FUNCTIONS ) ) {
			final List<String> lines = this.lines( hf );
			assertFalse( lines.isEmpty() );
			for( final String line : lines )
				assertTrue( all.contains( line.split( "[(.]" )[0] ), line );
		}
	}

}
