package org.quatevia.lib.swing.layout;

import org.quatevia.object.A_Object;

/** The script type Swing_LayoutBorder, named only by the type table; it has no members yet. */
public class JMo_Swing_LayoutBorder extends A_Object {}
