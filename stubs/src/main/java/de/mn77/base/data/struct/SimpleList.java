// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.struct;

import java.util.ArrayList;

public class SimpleList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;


	public SimpleList( final int initialCapacity ) {
		super( initialCapacity );
	}

	/**
	 * Appends every item, in order.
	 */
	@SafeVarargs
	public final void addMore( final E... items ) {
		for( final E item : items )
			this.add( item );
	}

}
