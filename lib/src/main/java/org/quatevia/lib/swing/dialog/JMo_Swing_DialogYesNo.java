package org.quatevia.lib.swing.dialog;

import org.quatevia.object.A_Object;

/** The script type Swing_DialogYesNo, named only by the type table; it has no members yet. */
public class JMo_Swing_DialogYesNo extends A_Object {}
