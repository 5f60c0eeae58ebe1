// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.struct.table.type;

import de.mn77.base.data.group.Group3;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A table of rows with three typed columns, in insertion order. The iterator hands out the stored
 * row objects.
 */
public class TypeTable3<A, B, C> implements Iterable<Group3<A, B, C>> {

	private final ArrayList<Group3<A, B, C>> rows = new ArrayList<>();


	/**
	 * The classes only name the column types; the type parameters already check them.
	 */
	public TypeTable3( final Class<A> typeA, final Class<B> typeB, final Class<C> typeC ) {}

	public void add( final A a, final B b, final C c ) {
		this.rows.add( new Group3<>( a, b, c ) );
	}

	@Override
	public Iterator<Group3<A, B, C>> iterator() {
		return this.rows.iterator();
	}

	/**
	 * One line per row, the cells separated by " | ".
	 */
	public String toDescribe() {
		final StringBuilder sb = new StringBuilder();
		for( final Group3<A, B, C> row : this.rows )
			sb.append( row.o1 ).append( " | " ).append( row.o2 ).append( " | " ).append( row.o3 ).append( '\n' );
		return sb.toString();
	}

}
