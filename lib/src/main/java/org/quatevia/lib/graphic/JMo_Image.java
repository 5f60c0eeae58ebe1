package org.quatevia.lib.graphic;

import de.mn77.lib.graphic.I_ImageX;

import org.quatevia.object.A_Object;

/**
 * An image, as the controls show it.
 */
public class JMo_Image extends A_Object {

	private final I_ImageX image;


	public JMo_Image( final I_ImageX image ) {
		this.image = image;
	}


	public I_ImageX internalGet() {
		return this.image;
	}

}
