// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.constant.position;

/**
 * Marks the positions that have a vertical part only. The constants are those of POSITION, so
 * they compare with == against POSITION values.
 */
public interface POSITION_V {

	POSITION_V	TOP		= POSITION.TOP;
	POSITION_V	CENTER	= POSITION.CENTER;
	POSITION_V	BOTTOM	= POSITION.BOTTOM;

}
