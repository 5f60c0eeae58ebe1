package org.quatevia.object.magic.con;

import de.mn77.base.data.constant.position.POSITION;

import org.quatevia.object.A_Object;

/**
 * The script's position constants, such as left, top or center.
 */
public class MagicPosition extends A_Object {

	private final POSITION position;


	public MagicPosition( final POSITION position ) {
		this.position = position;
	}

	public POSITION get() {
		return this.position;
	}

	@Override
	public String toString() {
		return this.position.name();
	}

}
