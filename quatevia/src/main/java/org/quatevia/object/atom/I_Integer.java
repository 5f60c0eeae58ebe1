package org.quatevia.object.atom;

/**
 * A whole number of the int range.
 */
public interface I_Integer extends I_IntNumber {}
