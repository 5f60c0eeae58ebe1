/*
 * Lets scripts load, query, edit and save a titled properties file. The constructor buffers the
 * title and file calls, and init evaluates them and creates the PropertiesFile that every script
 * method then works on through the shared properties field. Getters take a key and an optional
 * default, while setters and removeKey change the data and return this for chaining. read, write
 * and close pass data between memory and disk and map filesystem errors to ExternalError.
 */
package org.quatevia.lib.properties;

import de.mn77.base.error.Err_FileSys;
import de.mn77.lib.config.PropertiesFile;

import java.io.File;

import org.quatevia.error.ExternalError;
import org.quatevia.error.RuntimeError;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.A_ObjectSimple;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.filesys.JMo_File;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public class JMo_PropertiesFile extends A_ObjectSimple {

	private PropertiesFile			properties;

	private final ArgCallBuffer	argTitle, argFile;


	/*@Java.Constructor*/
	public JMo_PropertiesFile(final Call title, final Call file) {
		this.argTitle = new ArgCallBuffer( 0, title );
		this.argFile = new ArgCallBuffer( 1, file );
	}

	@SuppressWarnings("resource")
	@Override
	public void init(final CallRuntime cr) {
		final JMo_Str title = this.argTitle.init( cr, this, JMo_Str.class );
		// The file argument may be a Str path or a File object; initExt accepts both, and the
		// branch below decides how to turn it into a java.io.File.
		final I_Object file = this.argFile.initExt( cr, this, JMo_Str.class, JMo_File.class );

		final String titleString = Lib_Convert.getStringValue( cr, title );
		File f = null;
		if( file instanceof JMo_Str ) {
			final String fileString = Lib_Convert.getStringValue( cr, file );
			f = new File( fileString );
		}
		else
			f = ((JMo_File)file).getInternalFile();
		this.properties = new PropertiesFile( titleString, f );
	}

	@Override
	protected I_Object call3(final CallRuntime cr, final String method) {
		switch( method ) {
			case "close":
				return this.mClose( cr );
			case "getBool":
				return this.mGetBool( cr );
			case "getInt":
				return this.mGetInt( cr );
			case "getStr":
				return this.mGetStr( cr );
			case "read":
				return this.mRead( cr );
			case "removeKey":
				return this.mRemoveKey( cr );
			case "setBool":
				return this.mSetBool( cr );
			case "setInt":
				return this.mSetInt( cr );
			case "setStr":
				return this.mSetStr( cr );
			case "write":
				return this.mWrite( cr );
			default:
				return null;
		}
	}

	private I_Object mClose(final CallRuntime cr) {
		cr.argsNone();
		try {
			this.properties.close();
			return this;
		}
		catch( final Err_FileSys e ) {
			// close reports failures with the same write-error text as mWrite.
			throw new ExternalError( cr, "Properties file write error", e.getMessage() );
		}
	}

	private JMo_Bool mGetBool(final CallRuntime cr) {
		// Accepts one or two arguments: the key, then an optional default value.
		final I_Object[] args = cr.argsFlex( this, 1, 2 );
		final String key = Lib_Convert.getStringValue( cr, args[0] );

		// Without a default, an unknown key is an error: getBool("x") on a file lacking x throws
		// Invalid key, while getBool("x", true) returns true.
		if( args.length == 1 ) {
			final Boolean value = this.properties.getBoolean( key );
			if( value == null )
				throw new RuntimeError( cr, "Invalid key", "Key not known: " + key );
			return JMo_Bool.getObject( value );
		}

		// With a default given, the lookup falls back to it instead of throwing.
		final boolean defaultValue = Lib_Convert.getBoolValue( cr, args[1] );
		return JMo_Bool.getObject( this.properties.getBooleanOrDefault( key, defaultValue ) );
	}

	private JMo_Int mGetInt(final CallRuntime cr) {
		final I_Object[] args = cr.argsFlex( this, 1, 2 );
		final String key = Lib_Convert.getStringValue( cr, args[0] );

		if( args.length == 1 ) {
			// Same one-or-two-argument rule as mGetBool: a null result from the lookup means the
			// key is missing and raises Invalid key.
			final Integer value = this.properties.getInteger( key );
			if( value == null )
				throw new RuntimeError( cr, "Invalid key", "Key not known: " + key );
			return new JMo_Int( value );
		}

		final int defaultValue = Lib_Convert.getIntValue( cr, args[1] );
		return new JMo_Int( this.properties.getIntegerOrDefault( key, defaultValue ) );
	}

	private JMo_Str mGetStr(final CallRuntime cr) {
		final I_Object[] args = cr.argsFlex( this, 1, 2 );
		final String key = Lib_Convert.getStringValue( cr, args[0] );

		if( args.length == 1 ) {
			final String value = this.properties.getString( key );
			if( value == null )
				throw new RuntimeError( cr, "Invalid key", "Key not known: " + key );
			return new JMo_Str( value );
		}

		final String defaultValue = Lib_Convert.getStringValue( cr, args[1] );
		// getStringOrDefault returns the converted default string when the key is absent.
		return new JMo_Str( this.properties.getStringOrDefault( key, defaultValue ) );
	}

	private I_Object mRead(final CallRuntime cr) {
		cr.argsNone();
		try {
			// Loads the file contents; filesystem errors become an ExternalError labelled as a
			// read error.
			this.properties.read();
			return this;
		}
		catch( final Err_FileSys e ) {
			throw new ExternalError( cr, "Properties file read error", e.getMessage() );
		}
	}

	private I_Object mRemoveKey(final CallRuntime cr) {
		// Takes exactly one Str argument, the key to drop.
		final JMo_Str key = (JMo_Str)cr.args( this, JMo_Str.class )[0];
		final String keyString = Lib_Convert.getStringValue( cr, key );
		this.properties.removeKey( keyString );
		return this;
	}

	private I_Object mSetBool(final CallRuntime cr) {
		// The key must be a Str and the value a Bool; the typed args call enforces both before
		// conversion.
		final I_Object[] args = cr.args( this, JMo_Str.class, JMo_Bool.class );
		final String key = Lib_Convert.getStringValue( cr, args[0] );
		final boolean value = Lib_Convert.getBoolValue( cr, args[1] );

		this.properties.setBoolean( key, value );
		return this;
	}

	private I_Object mSetInt(final CallRuntime cr) {
		final I_Object[] args = cr.args( this, JMo_Str.class, JMo_Int.class );
		final String key = Lib_Convert.getStringValue( cr, args[0] );
		final int value = Lib_Convert.getIntValue( cr, args[1] );

		this.properties.setInteger( key, value );
		return this;
	}

	private I_Object mSetStr(final CallRuntime cr) {
		final I_Object[] args = cr.args( this, JMo_Str.class, JMo_Str.class );
		final String key = Lib_Convert.getStringValue( cr, args[0] );
		final String value = Lib_Convert.getStringValue( cr, args[1] );

		this.properties.setString( key, value );
		return this;
	}

	private I_Object mWrite(final CallRuntime cr) {
		cr.argsNone();
		try {
			this.properties.write();
			return this;
		}
		catch( final Err_FileSys e ) {
			throw new ExternalError( cr, "Properties file write error", e.getMessage() );
		}
	}

}
