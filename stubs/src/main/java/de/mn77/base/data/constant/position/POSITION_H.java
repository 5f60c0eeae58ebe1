// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.constant.position;

/**
 * Marks the positions that have a horizontal part only. The constants are those of POSITION, so
 * they compare with == against POSITION values.
 */
public interface POSITION_H {

	POSITION_H	LEFT		= POSITION.LEFT;
	POSITION_H	CENTER		= POSITION.CENTER;
	POSITION_H	RIGHT		= POSITION.RIGHT;
	/** The same object as CENTER. */
	POSITION_H	CENTER_2	= POSITION.CENTER;

}
