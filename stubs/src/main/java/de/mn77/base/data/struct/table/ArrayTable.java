// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.struct.table;

import java.util.ArrayList;

/**
 * Keeps the row arrays that are added, so getRow returns an array of the caller's runtime type.
 */
public class ArrayTable<T> implements I_Table<T> {

	private final int				width;
	private final ArrayList<T[]>	rows	= new ArrayList<>();


	public ArrayTable( final int width ) {
		this.width = width;
	}

	public void add( final T[] row ) {
		if( row.length != this.width )
			throw new IllegalArgumentException( "Row has " + row.length + " columns, table width is " + this.width );
		this.rows.add( row );
	}

	@Override
	public T get( final int column, final int row ) {
		return this.rows.get( row )[column];
	}

	@Override
	public T[] getRow( final int row ) {
		return this.rows.get( row );
	}

	@Override
	public int size() {
		return this.rows.size();
	}

	@Override
	public int width() {
		return this.width;
	}

}
