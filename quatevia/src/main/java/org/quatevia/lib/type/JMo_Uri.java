/*
 * Implements an immutable URI value for scripts, backed by java.net.URI. An object built from
 * argument calls creates its URI in init, picking a URI constructor by the number of arguments. An
 * object built from a ready URI skips that step. Getters return URI components, giving nil where a
 * component is absent. Each setter copies the current components, replaces one, and returns a new
 * object, leaving this one unchanged. Syntax errors from URI are reported as runtime errors, and
 * toFile converts the value to a file object.
 */
package org.quatevia.lib.type;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.quatevia.error.CodeError;
import org.quatevia.error.RuntimeError;
import org.quatevia.model.Call;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.model.VarArgsCallBuffer;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.filesys.JMo_File;
import org.quatevia.object.immute.A_Immutable;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Error;

public class JMo_Uri extends A_Immutable {

	/**
	 * Set by the URI constructor, or in init for the call-based constructor. Every method apart
	 * from init reads it.
	 */
	private URI							uri;
	/**
	 * Null when the object comes from a ready URI, which tells init that there is nothing to
	 * evaluate.
	 */
	private final VarArgsCallBuffer		args;


	public JMo_Uri(final Call...ca) {
		this.args = new VarArgsCallBuffer( ca );
	}

	public JMo_Uri(final URI newURI) {
		this.uri = newURI;
		this.args = null;
	}

	@Override
	public boolean equals(final Object other) {
		// Equality compares the wrapped URIs. Any object that is not a JMo_Uri is unequal.
		return other instanceof JMo_Uri ? ((JMo_Uri)other).uri.equals( this.uri ) : false;
	}

	@Override
	public boolean equalsLazy(final Object other) {
		return this.equals( other );
	}

	@Override
	public void init(final CallRuntime cr) {
		if(this.args != null) {
			try {
				final I_Object[] oa = this.args.init( cr, this );
				// The argument count selects a java.net.URI constructor. 1 is the full URI string.
				// 4 is scheme, host, path and fragment. 5 is scheme, authority, path, query and
				// fragment. 7 is scheme, user info, host, port, path, query and fragment.
				switch (oa.length) {
					case 1: {
						final String s1 = cr.argType( oa[0], JMo_Str.class ).getValue();
						this.uri = new URI( s1 );
						break;
					}

					case 4: {
						final String s4a = cr.argType( oa[0], JMo_Str.class ).getValue();
						final String s4b = cr.argType( oa[1], JMo_Str.class ).getValue();
						final String s4c = cr.argType( oa[2], JMo_Str.class ).getValue();
						final String s4d = cr.argType( oa[3], JMo_Str.class ).getValue();
						this.uri = new URI( s4a, s4b, s4c, s4d );
						break;
					}
					case 5: {
						final String s5a = cr.argType( oa[0], JMo_Str.class ).getValue();
						final String s5b = cr.argType( oa[1], JMo_Str.class ).getValue();
						final String s5c = cr.argType( oa[2], JMo_Str.class ).getValue();
						final String s5d = cr.argType( oa[3], JMo_Str.class ).getValue();
						final String s5e = cr.argType( oa[4], JMo_Str.class ).getValue();
						this.uri = new URI( s5a, s5b, s5c, s5d, s5e );
						break;
					}
					case 7: {
						final String s7a = cr.argType( oa[0], JMo_Str.class ).getValue();
						final String s7b = cr.argType( oa[1], JMo_Str.class ).getValue();
						final String s7c = cr.argType( oa[2], JMo_Str.class ).getValue();
						// In the seven-argument form the fourth argument is the port, so it must
						// be an integer, unlike the other six, which are strings.
						final int s7d = Lib_Convert.getIntValue( cr, cr.argType( oa[3], A_IntNumber.class ) );
						final String s7e = cr.argType( oa[4], JMo_Str.class ).getValue();
						final String s7f = cr.argType( oa[5], JMo_Str.class ).getValue();
						final String s7g = cr.argType( oa[6], JMo_Str.class ).getValue();
						this.uri = new URI( s7a, s7b, s7c, s7d, s7e, s7f, s7g );
						break;
					}
					default:
						// Counts 0, 2, 3, 6 and above 7 end here. For example, two strings give
						// "Got 2, allowed are 1,4,5,7".
						throw new CodeError( cr, "Invalid amount of arguments for 'Uri'", "Got " + oa.length + ", allowed are 1,4,5,7" );
				}
			} catch( final URISyntaxException e ) {
				throw new RuntimeError( cr, "Invalid URI", e.getMessage() );
			}
		}
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		final StringBuilder sb = new StringBuilder();
		sb.append( "Uri" );
		switch (type) {
			case REGULAR:
			case DESCRIBE:
				sb.append( "(\"" );
				sb.append( this.uri.toString() );
				sb.append( "\")" );
				break;
			default:
				break;
		}
		return sb.toString();
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		switch (method) {
			case "getAuthority":
				return this.mGetStr( cr, this.uri.getAuthority() );
			case "getFragment":
				return this.mGetStr( cr, this.uri.getFragment() );
			case "getHost":
				return this.mGetStr( cr, this.uri.getHost() );
			case "getPath":
				return this.mGetStr( cr, this.uri.getPath() );
			case "getPort":
				// URI reports an undefined port as -1, which mGetInt turns into nil.
				return this.mGetInt( cr, this.uri.getPort() );
			case "getQuery":
				return this.mGetStr( cr, this.uri.getQuery() );
			case "getScheme":
				return this.mGetStr( cr, this.uri.getScheme() );
			case "getUserInfo":
				return this.mGetStr( cr, this.uri.getUserInfo() );
			case "setAuthority":
				return A_Object.stdResult( this.mSetAuthority( cr ) );
			case "setFragment":
				return A_Object.stdResult( this.mSetFragment( cr ) );
			case "setHost":
				return A_Object.stdResult( this.mSetHost( cr ) );
			case "setPath":
				return A_Object.stdResult( this.mSetPath( cr ) );
			case "setPort":
				return A_Object.stdResult( this.mSetPort( cr ) );
			case "setQuery":
				return A_Object.stdResult( this.mSetQuery( cr ) );
			case "setScheme":
				return A_Object.stdResult( this.mSetScheme( cr ) );
			case "setUserInfo":
				return A_Object.stdResult( this.mSetUserInfo( cr ) );
			case "toFile":
				return A_Object.stdResult( this.mToFile( cr ) );
			default:
				return null;
		}
	}

	/**
	 * Negative values mean "no port" and become nil, so 8080 gives an Int and -1 gives nil. No
	 * arguments are allowed.
	 */
	private ObjectCallResult mGetInt(final CallRuntime cr, final int i) {
		cr.argsNone();
		final I_Object result = i < 0 ? Nil.NIL : new JMo_Int( i );
		return A_Object.stdResult( result );
	}

	/**
	 * URI returns null for absent components, and that null becomes nil here. Any string,
	 * including an empty one, is returned as a Str.
	 */
	private ObjectCallResult mGetStr(final CallRuntime cr, final String s) {
		cr.argsNone();
		final I_Object result = s == null ? Nil.NIL : new JMo_Str( s );
		return A_Object.stdResult( result );
	}

	private I_Object mSetAuthority(final CallRuntime cr) {
		final JMo_Str arg = (JMo_Str)cr.args( this, JMo_Str.class )[0];
		try {
			// This uses the authority-based constructor. The scheme, path, query and fragment are
			// copied, and the authority is replaced as a whole, which takes in user info, host and
			// port.
			final URI newURI = new URI(this.uri.getScheme(), arg.getValue(), this.uri.getPath(), this.uri.getQuery(), this.uri.getFragment());
			return new JMo_Uri( newURI );
		} catch( final URISyntaxException e ) {
			throw new RuntimeError( cr, "Invalid URI syntax", e.getMessage() );
		}
	}

	private I_Object mSetFragment(final CallRuntime cr) {
		final JMo_Str arg = (JMo_Str)cr.args( this, JMo_Str.class )[0];
		try {
			// The other six components are copied from the current URI, and the fragment is
			// replaced. The current object is unchanged.
			final URI newURI = new URI(this.uri.getScheme(), this.uri.getUserInfo(), this.uri.getHost(), this.uri.getPort(),
				this.uri.getPath(), this.uri.getQuery(), arg.getValue());
			return new JMo_Uri( newURI );
		} catch( final URISyntaxException e ) {
			throw new RuntimeError( cr, "Invalid URI syntax", e.getMessage() );
		}
	}

	private I_Object mSetHost(final CallRuntime cr) {
		final JMo_Str arg = (JMo_Str)cr.args( this, JMo_Str.class )[0];
		try {
			// The new host goes into the host position. The port, including -1 for "undefined", is
			// passed through unchanged.
			final URI newURI = new URI(this.uri.getScheme(), this.uri.getUserInfo(), arg.getValue(), this.uri.getPort(), this.uri.getPath(),
				this.uri.getQuery(), this.uri.getFragment());
			return new JMo_Uri( newURI );
		} catch( final URISyntaxException e ) {
			throw new RuntimeError( cr, "Invalid URI syntax", e.getMessage() );
		}
	}

	private I_Object mSetPath(final CallRuntime cr) {
		final JMo_Str arg = (JMo_Str)cr.args( this, JMo_Str.class )[0];
		try {
			final URI newURI = new URI(this.uri.getScheme(), this.uri.getUserInfo(), this.uri.getHost(), this.uri.getPort(), arg.getValue(), this.uri.getQuery(),
				this.uri.getFragment());
			return new JMo_Uri( newURI );
		} catch( final URISyntaxException e ) {
			throw new RuntimeError( cr, "Invalid URI syntax", e.getMessage() );
		}
	}

	private I_Object mSetPort(final CallRuntime cr) {
		final A_IntNumber arg = (A_IntNumber)cr.args( this, A_IntNumber.class )[0];
		final int port = Lib_Convert.getIntValue( cr, arg );
		// The port is checked against 0 to 65535 before the URI is built, so 70000 is rejected
		// with a "Port" error and never reaches URI.
		Lib_Error.ifNotBetween( cr, 0, 65535, port, "Port" );
		try {
			final URI newURI = new URI(this.uri.getScheme(), this.uri.getUserInfo(), this.uri.getHost(), port, this.uri.getPath(), this.uri.getQuery(),
				this.uri.getFragment());
			return new JMo_Uri( newURI );
		} catch( final URISyntaxException e ) {
			throw new RuntimeError( cr, "Invalid URI syntax", e.getMessage() );
		}
	}

	private I_Object mSetQuery(final CallRuntime cr) {
		final JMo_Str arg = (JMo_Str)cr.args( this, JMo_Str.class )[0];
		try {
			final URI newURI = new URI(this.uri.getScheme(), this.uri.getUserInfo(), this.uri.getHost(), this.uri.getPort(), this.uri.getPath(), arg.getValue(),
				this.uri.getFragment());
			return new JMo_Uri( newURI );
		} catch( final URISyntaxException e ) {
			throw new RuntimeError( cr, "Invalid URI syntax", e.getMessage() );
		}
	}

	private JMo_Uri mSetScheme(final CallRuntime cr) {
		final JMo_Str arg = (JMo_Str)cr.args( this, JMo_Str.class )[0];
		try {
			// The new scheme is combined with the current user info, host, port, path, query and
			// fragment.
			final URI newURI = new URI(arg.getValue(), this.uri.getUserInfo(), this.uri.getHost(), this.uri.getPort(), this.uri.getPath(), this.uri.getQuery(),
				this.uri.getFragment());
			return new JMo_Uri( newURI );
		} catch( final URISyntaxException e ) {
			throw new RuntimeError( cr, "Invalid URI syntax", e.getMessage() );
		}
	}

	private I_Object mSetUserInfo(final CallRuntime cr) {
		final I_Object[] args = cr.argsFlex( this, 1, 2 );
		// One argument is used as the user info as it stands. Two arguments are joined with a
		// colon, so "bob" and "pw" become "bob:pw".
		final String arg = args.length == 1 ? cr.argType( args[0], JMo_Str.class ).getValue() : cr.argType( args[0], JMo_Str.class ).getValue() + ':' + cr.argType( args[1], JMo_Str.class ).getValue();
		try {
			final URI newURI = new URI(this.uri.getScheme(), arg, this.uri.getHost(), this.uri.getPort(), this.uri.getPath(), this.uri.getQuery(), this.uri.getFragment());
			return new JMo_Uri( newURI );
		} catch( final URISyntaxException e ) {
			throw new RuntimeError( cr, "Invalid URI syntax", e.getMessage() );
		}
	}

	private I_Object mToFile(final CallRuntime cr) {
		cr.argsNone();
		try {
			// java.io.File accepts only an absolute, hierarchical "file" URI without authority,
			// query or fragment. Anything else throws IllegalArgumentException, which is reported
			// below as a runtime error.
			final File f = new File( this.uri );
			return new JMo_File( f );
		} catch( final IllegalArgumentException e ) {
			throw new RuntimeError( cr, "Illegal convertion from URI to File", e.getMessage() );
		}
	}

}
