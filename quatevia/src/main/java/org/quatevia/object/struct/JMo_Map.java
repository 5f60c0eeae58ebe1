package org.quatevia.object.struct;

import de.mn77.base.data.struct.SimpleList;

import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * A map of script values: the key at each position belongs to the value at the same position.
 */
public class JMo_Map extends A_Object {

	private final SimpleList<I_Object> keys, values;


	public JMo_Map( final SimpleList<I_Object> keys, final SimpleList<I_Object> values ) {
		this.keys = keys;
		this.values = values;
	}

	@Override
	public String toString( final CallRuntime cr, final STYPE type ) {
		final StringBuilder sb = new StringBuilder( "[" );
		for( int i = 0; i < this.keys.size(); i++ )
			sb.append( i > 0 ? "," : "" ).append( this.keys.get( i ).toString( cr, STYPE.NESTED ) ).append( "->" ).append( this.values.get( i ).toString( cr, STYPE.NESTED ) );
		return sb.append( ']' ).toString();
	}

}
