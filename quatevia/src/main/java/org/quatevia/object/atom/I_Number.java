package org.quatevia.object.atom;

/**
 * A number.
 */
public interface I_Number extends I_Atomic {}
