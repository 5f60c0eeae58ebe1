// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.graphic;

import javax.swing.Icon;

/**
 * An image that can be shown as a Swing icon.
 */
public interface I_ImageX {

	Icon getIcon();

}
