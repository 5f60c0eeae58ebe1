/*
 * Script list backed by a SimpleList, which getInternalCollection returns directly; its text form
 * puts each element's NESTED text in brackets.
 */
package org.quatevia.object.struct;

import de.mn77.base.data.struct.SimpleList;

import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * A list of script values.
 */
public class JMo_List extends A_Object {

	private final SimpleList<I_Object> list;


	public JMo_List( final SimpleList<I_Object> list ) {
		this.list = list;
	}

	public SimpleList<I_Object> getInternalCollection() {
		return this.list;
	}

	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		final StringBuilder sb = new StringBuilder( "[" );
		// The builder holds only "[" until the first element is added, so length > 1 means a comma
		// is needed: elements 1 and 2 give "[1", then "[1,2", then "[1,2]"; an empty list gives
		// "[]".
		for( final I_Object o : this.list )
			sb.append( sb.length() > 1 ? "," : "" ).append( o.toString( cr, STYPE.NESTED ) );
		return sb.append( ']' ).toString();
	}

}
