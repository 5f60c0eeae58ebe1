package org.quatevia.object.atom;

/**
 * A whole number.
 */
public interface I_IntNumber extends I_Number {}
