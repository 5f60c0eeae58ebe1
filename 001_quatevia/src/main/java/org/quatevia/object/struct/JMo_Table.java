package org.quatevia.object.struct;

import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;

import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;

/**
 * A table of script values, with optional column names.
 */
public class JMo_Table extends A_Object {

	private final I_Table<I_Object> table;
	private final I_Object[]        columnNames;


	public JMo_Table( final ArrayTable<I_Object> table ) {
		this( table, null );
	}

	public JMo_Table( final ArrayTable<I_Object> table, final I_Object[] columnNames ) {
		this.table = table;
		this.columnNames = columnNames;
	}

	/**
	 * @return the names of the columns, or null if the table has none
	 */
	public I_Object[] getInternalColumnNames() {
		return this.columnNames;
	}

	public I_Table<I_Object> getInternalObject() {
		return this.table;
	}

}
