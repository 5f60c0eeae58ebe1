package org.quatevia.object;

import de.mn77.base.data.group.Group2;

/**
 * A range of two values, from and to.
 */
public class JMo_Range extends A_Object {

	private final Group2<I_Object, I_Object> values;


	public JMo_Range( final I_Object from, final I_Object to ) {
		this.values = new Group2<>( from, to );
	}

	public Group2<I_Object, I_Object> getInternalValues() {
		return this.values;
	}

}
