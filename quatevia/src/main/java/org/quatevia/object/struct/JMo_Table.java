package org.quatevia.object.struct;

import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;

import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;

/**
 * A table of script values.
 */
public class JMo_Table extends A_Object {

	private final I_Table<I_Object> table;


	public JMo_Table( final ArrayTable<I_Object> table ) {
		this.table = table;
	}

	/**
	 * @return the names of the columns: null, as nothing names the columns of this table
	 */
	public I_Object[] getInternalColumnNames() {
		return null;
	}

	public I_Table<I_Object> getInternalObject() {
		return this.table;
	}

}
