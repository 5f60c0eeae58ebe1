// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.constant;

/**
 * A condition flag; the project uses only MAYBE.
 */
public enum CONDITION {
	MAYBE
}
