package org.quatevia.object;

import org.quatevia.model.ObjectCallResult;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Type;

/**
 * Base of every script type. A method call reaches callMethod, which returns null for a name it
 * doesn't know.
 */
public abstract class A_Object implements I_Object {

	public static ObjectCallResult stdResult( final I_Object result ) {
		return new ObjectCallResult( result );
	}

	/**
	 * Runs the script method; null means that this object has no method of that name.
	 */
	public final ObjectCallResult exec( final CallRuntime cr, final String method ) {
		return this.callMethod( cr, method );
	}

	public String getTypeName() {
		return Lib_Type.getName( this );
	}

	/**
	 * Evaluates the buffered constructor arguments. Runs once, right after the constructor.
	 */
	public void init( final CallRuntime cr ) {}

	/**
	 * @return the type name
	 */
	@Override
	public String toString() {
		return this.getTypeName();
	}

	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		return this.toString();
	}

	protected ObjectCallResult callMethod( final CallRuntime cr, final String method ) {
		return null;
	}

}
