package org.quatevia.lib.swing.control.scroll.composit.canvas;

import org.quatevia.object.A_Object;

/** The script type Swing_Image, named only by the type table; it has no members yet. */
public class JMo_Swing_Image extends A_Object {}
