// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.swing;

/**
 * The kind of a message dialog; the project uses only ERROR.
 */
public enum DIALOG_TYPE {
	ERROR
}
