// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.constant.position;

/**
 * All positions. LEFT and RIGHT have no vertical part, TOP and BOTTOM no horizontal part, CENTER
 * is the centre on both axes. The nine combined points (TOP_LEFT ... BOTTOM_RIGHT) have both
 * parts; Lib_Position reads and combines the parts.
 */
public enum POSITION implements POSITION_H, POSITION_V {
	LEFT,
	RIGHT,
	TOP,
	BOTTOM,
	CENTER,

	TOP_LEFT,
	TOP_CENTER,
	TOP_RIGHT,
	CENTER_LEFT,
	CENTER_RIGHT,
	BOTTOM_LEFT,
	BOTTOM_CENTER,
	BOTTOM_RIGHT
}
