package org.quatevia.runtime;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.quatevia.error.CodeError;
import org.quatevia.error.RuntimeError;
import org.quatevia.model.Call;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.util.Lib_Type;

/**
 * The context of one script call: the app, the name of the called method or type and the calls of
 * its arguments. A wrong number of arguments is a CodeError, a wrong type a RuntimeError.
 */
public class CallRuntime {

	private final App    app;
	private final String name;
	private final Call[] args;


	public CallRuntime( final App app ) {
		this( app, "main", new Call[0] );
	}

	private CallRuntime( final App app, final String name, final Call[] args ) {
		this.app = app;
		this.name = name;
		this.args = args;
	}

	/**
	 * Creates an object of the type: the public constructor whose Call parameters match the
	 * arguments (or Call...), then init.
	 */
	public <T extends A_Object> T newObject( final Class<T> type, final Call... args ) {
		final CallRuntime cr = new CallRuntime( this.app, Lib_Type.getName( type ), args );
		for( final Constructor<?> c : type.getConstructors() ) {
			final Class<?>[] params = c.getParameterTypes();
			final boolean varArgs = params.length == 1 && params[0] == Call[].class;
			if( !varArgs && (params.length != args.length || !Arrays.stream( params ).allMatch( Call.class::equals )) )
				continue;
			try {
				final T obj = type.cast( varArgs ? c.newInstance( (Object)args ) : c.newInstance( (Object[])args ) );
				obj.init( cr );
				return obj;
			}
			catch( final InvocationTargetException e ) {
				throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new RuntimeException( e.getCause() );
			}
			catch( final ReflectiveOperationException e ) {
				throw new CodeError( cr, "Type can't be created", e.toString() );
			}
		}
		throw new CodeError( cr, "Invalid amount of arguments", cr.name + " has no constructor for " + args.length + " arguments" );
	}

	/**
	 * Calls the method of the object with these arguments.
	 */
	public I_Object call( final A_Object obj, final String method, final Call... args ) {
		final CallRuntime cr = new CallRuntime( this.app, method, args );
		final ObjectCallResult result = obj.exec( cr, method );
		if( result == null )
			throw new CodeError( cr, "Unknown method", obj.getTypeName() + "." + method );
		return result.obj;
	}

	public App getApp() {
		return this.app;
	}

	public I_Object execInit( final Call call, final I_Object self ) {
		return call.exec();
	}

	public void warning( final String title, final String message ) {
		System.err.println( "Warning in " + this.name + ": " + title + " - " + message );
	}

	public int argCount() {
		return this.args.length;
	}

	public void argsNone() {
		this.iCount( 0, 0 );
	}

	public <T> T arg( final I_Object self, final Class<T> type ) {
		return type.cast( this.args( self, type )[0] );
	}

	public I_Object[] args( final I_Object self, final Class<?>... types ) {
		return this.argsExt( self, Arrays.stream( types ).map( type -> new Class<?>[]{ type } ).toArray( Class<?>[][]::new ) );
	}

	/**
	 * Each argument must be an instance of one class of its row.
	 */
	public I_Object[] argsExt( final I_Object self, final Class<?>[]... types ) {
		this.iCount( types.length, types.length );
		final I_Object[] result = new I_Object[types.length];
		for( int i = 0; i < result.length; i++ )
			result[i] = this.argTypeExt( this.args[i].exec(), types[i] );
		return result;
	}

	public I_Object[] argsFlex( final I_Object self, final int min, final int max ) {
		this.iCount( min, max );
		return this.argsVar( self, min, I_Object.class );
	}

	/**
	 * At least fixed + minVar arguments of any type: fixed leading ones and a variable rest.
	 */
	public I_Object[] argsVar( final I_Object self, final int fixed, final int minVar ) {
		return this.argsVar( self, fixed + minVar, I_Object.class );
	}

	/**
	 * At least min arguments, each of the type; the array's component type is that type.
	 */
	public I_Object[] argsVar( final I_Object self, final int min, final Class<?> type ) {
		this.iCount( min, Integer.MAX_VALUE );
		final I_Object[] result = (I_Object[])Array.newInstance( type, this.args.length );
		for( int i = 0; i < result.length; i++ )
			result[i] = this.argTypeExt( this.args[i].exec(), type );
		return result;
	}

	public <T> T argType( final I_Object arg, final Class<T> type ) {
		return type.cast( this.argTypeExt( arg, type ) );
	}

	/**
	 * @return the argument, which is an instance of one of the types
	 */
	public I_Object argTypeExt( final I_Object arg, final Class<?>... types ) {
		for( final Class<?> type : types )
			if( type.isInstance( arg ) )
				return arg;
		int pos = 0;
		while( pos < this.args.length && this.args[pos].exec() != arg )
			pos++;
		final String expected = Arrays.stream( types ).map( Lib_Type::getName ).collect( Collectors.joining( " or " ) );
		final String position = pos < this.args.length ? "Argument " + (pos + 1) : "An argument";
		throw new RuntimeError( this, "Invalid type of argument", position + " of " + this.name + " must be " + expected + ", got " + Lib_Type.getName( arg.getClass() ) );
	}

	private void iCount( final int min, final int max ) {
		if( this.args.length < min || this.args.length > max ) {
			final String allowed = min == max ? "" + min : max == Integer.MAX_VALUE ? "at least " + min : min + " to " + max;
			throw new CodeError( this, "Invalid amount of arguments", this.name + " takes " + allowed + ", got " + this.args.length );
		}
	}

}
