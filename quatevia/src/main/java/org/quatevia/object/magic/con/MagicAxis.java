package org.quatevia.object.magic.con;

import de.mn77.base.data.constant.AXIS;

import org.quatevia.object.A_Object;

/**
 * The script's axis constants: X (horizontal), Y (vertical), Z (depth).
 */
public class MagicAxis extends A_Object {

	private final AXIS axis;


	public MagicAxis( final AXIS axis ) {
		this.axis = axis;
	}

	public AXIS get() {
		return this.axis;
	}

}
