package org.quatevia.lib.graphic;

import java.awt.Color;

import org.quatevia.object.A_ObjectSimple;

/**
 * Base of the color types: each gives its value as a java.awt.Color.
 */
public abstract class JMo_Color extends A_ObjectSimple {

	public abstract Color getColor();

}
