// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.config;

import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Keys and values of a properties file (UTF-8). Nothing is read or written until read(), write()
 * or close() is called; close() saves. The title is the comment written at the top of the file.
 */
public class PropertiesFile implements AutoCloseable {

	private final String		title;
	private final File			file;
	private final Properties	properties	= new Properties();


	public PropertiesFile( final String title, final File file ) {
		this.title = title;
		this.file = file;
	}

	/**
	 * Saves the file.
	 */
	@Override
	public void close() throws Err_FileSys {
		this.write();
	}

	/**
	 * "true" (any case) is true, every other value false; null if the key is unknown.
	 */
	public Boolean getBoolean( final String key ) {
		final String value = this.properties.getProperty( key );
		return value == null ? null : Boolean.parseBoolean( value );
	}

	public boolean getBooleanOrDefault( final String key, final boolean defaultValue ) {
		final Boolean value = this.getBoolean( key );
		return value == null ? defaultValue : value;
	}

	/**
	 * Null if the key is unknown; a value that is no integer throws NumberFormatException.
	 */
	public Integer getInteger( final String key ) {
		final String value = this.properties.getProperty( key );
		return value == null ? null : Integer.valueOf( value.trim() );
	}

	public int getIntegerOrDefault( final String key, final int defaultValue ) {
		final Integer value = this.getInteger( key );
		return value == null ? defaultValue : value;
	}

	/**
	 * Null if the key is unknown.
	 */
	public String getString( final String key ) {
		return this.properties.getProperty( key );
	}

	public String getStringOrDefault( final String key, final String defaultValue ) {
		return this.properties.getProperty( key, defaultValue );
	}

	/**
	 * Replaces the keys held by those in the file. A missing file is an error.
	 */
	public void read() throws Err_FileSys {
		try( Reader reader = Files.newBufferedReader( this.file.toPath(), StandardCharsets.UTF_8 ) ) {
			this.properties.clear();
			this.properties.load( reader );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Can't read " + this.file + ": " + e, e );
		}
	}

	public void removeKey( final String key ) {
		this.properties.remove( key );
	}

	public void setBoolean( final String key, final boolean value ) {
		this.properties.setProperty( key, Boolean.toString( value ) );
	}

	public void setInteger( final String key, final int value ) {
		this.properties.setProperty( key, Integer.toString( value ) );
	}

	public void setString( final String key, final String value ) {
		this.properties.setProperty( key, value );
	}

	public void write() throws Err_FileSys {
		try( Writer writer = Files.newBufferedWriter( this.file.toPath(), StandardCharsets.UTF_8 ) ) {
			this.properties.store( writer, this.title );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Can't write " + this.file + ": " + e, e );
		}
	}

}
