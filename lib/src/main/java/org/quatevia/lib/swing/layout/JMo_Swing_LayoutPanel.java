package org.quatevia.lib.swing.layout;

import org.quatevia.object.A_Object;

/** The script type Swing_LayoutPanel, named only by the type table; it has no members yet. */
public class JMo_Swing_LayoutPanel extends A_Object {}
