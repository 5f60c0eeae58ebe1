package org.quatevia.lib.swing.layout;

import org.quatevia.object.A_Object;

/** The script type Swing_LayoutGrid, named only by the type table; it has no members yet. */
public class JMo_Swing_LayoutGrid extends A_Object {}
