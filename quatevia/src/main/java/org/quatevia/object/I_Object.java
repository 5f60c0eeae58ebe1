/*
 * Every script value implements this, writing itself as text in the way the given STYPE names.
 */
package org.quatevia.object;

import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * Every script value.
 */
public interface I_Object {

	String toString( CallRuntime cr, STYPE type );

}
