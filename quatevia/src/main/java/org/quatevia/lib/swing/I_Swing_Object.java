package org.quatevia.lib.swing;

import java.awt.Component;

import org.quatevia.object.I_Object;

/**
 * A script object shown by a Swing component, which frames and dialogs can add.
 */
public interface I_Swing_Object extends I_Object {

	Component getSwing();

}
