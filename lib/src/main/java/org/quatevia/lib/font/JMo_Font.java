package org.quatevia.lib.font;

import java.awt.Font;

import org.quatevia.object.A_Object;

/**
 * Base of the font types: each gives its value as a java.awt.Font.
 */
public abstract class JMo_Font extends A_Object {

	public abstract Font getFont();

}
