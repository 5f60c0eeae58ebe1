package org.quatevia.object.atom;

/**
 * A whole number atom.
 */
public abstract class A_IntNumber extends A_Number implements I_IntNumber {}
