// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.graphic;

import javax.swing.Icon;

/**
 * An image given as a Swing icon, which may be null (no image).
 */
public class MImageX implements I_ImageX {

	private final Icon icon;


	public MImageX( final Icon icon ) {
		this.icon = icon;
	}

	@Override
	public Icon getIcon() {
		return this.icon;
	}

}
