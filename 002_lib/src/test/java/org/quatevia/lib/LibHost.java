package org.quatevia.lib;

import java.util.Arrays;

import org.quatevia.model.Call;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Dec;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.struct.JMo_ByteArray;
import org.quatevia.runtime.App;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * The host's part in the tests: a runtime and shortcuts that wrap Java values (Integer, Double,
 * String, byte[]; a script value stays) into argument Calls.
 */
public abstract class LibHost {

	protected final CallRuntime cr = new CallRuntime( new App( () -> {} ) );


	protected static Call[] calls( final Object... values ) {
		return Arrays.stream( values ).map( v -> new Call( v instanceof Integer i ? new JMo_Int( i )
			: v instanceof Double d ? JMo_Dec.valueOf( null, d )
			: v instanceof String s ? new JMo_Str( s )
			: v instanceof byte[] b ? new JMo_ByteArray( b )
			: (I_Object)v ) ).toArray( Call[]::new );
	}

	protected <T extends A_Object> T make( final Class<T> type, final Object... args ) {
		return this.cr.newObject( type, LibHost.calls( args ) );
	}

	protected I_Object call( final A_Object obj, final String method, final Object... args ) {
		return this.cr.call( obj, method, LibHost.calls( args ) );
	}

	/** The call's result in its regular text form. */
	protected String text( final A_Object obj, final String method, final Object... args ) {
		return this.call( obj, method, args ).toString( this.cr, STYPE.REGULAR );
	}

	/** The bytes of a call that gives a ByteArray. */
	protected byte[] bytes( final A_Object obj, final String method, final Object... args ) {
		return ((JMo_ByteArray)this.call( obj, method, args )).getValue();
	}

}
