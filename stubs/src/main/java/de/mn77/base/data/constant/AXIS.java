// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.constant;

/**
 * X is horizontal, Y vertical and Z the depth.
 */
public enum AXIS {
	X,
	Y,
	Z
}
