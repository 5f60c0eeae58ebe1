// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.struct.table;

/**
 * A table of rows with a fixed number of columns. Indices start at 0.
 */
public interface I_Table<T> {

	/** The cell in the given column of the given row. */
	T get( int column, int row );

	T[] getRow( int row );

	/** Number of rows. */
	int size();

	/** Number of columns. */
	int width();

}
