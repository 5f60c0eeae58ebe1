// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.struct.table.type;

import de.mn77.base.data.group.Group2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A table of rows with two typed columns, in insertion order. Indices start at 0.
 */
public class TypeTable2<A, B> implements Iterable<Group2<A, B>> {

	private final ArrayList<Group2<A, B>> rows = new ArrayList<>();


	/**
	 * The classes only name the column types; the type parameters already check them.
	 */
	public TypeTable2( final Class<A> typeA, final Class<B> typeB ) {}

	public void add( final A a, final B b ) {
		this.rows.add( new Group2<>( a, b ) );
	}

	public Group2<A, B> get( final int index ) {
		return this.rows.get( index );
	}

	@Override
	public Iterator<Group2<A, B>> iterator() {
		return this.rows.iterator();
	}

	public void remove( final int index ) {
		this.rows.remove( index );
	}

	public void removeLast() {
		this.rows.remove( this.rows.size() - 1 );
	}

	public int size() {
		return this.rows.size();
	}

}
