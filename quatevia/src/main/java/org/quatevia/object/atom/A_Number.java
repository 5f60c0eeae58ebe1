package org.quatevia.object.atom;

/**
 * A number atom.
 */
public abstract class A_Number extends A_Atomic implements I_Number {}
