package org.quatevia.object.atom;

import org.quatevia.object.I_Object;

/**
 * A value of one of the atomic types: numbers, text, characters and truth values.
 */
public interface I_Atomic extends I_Object {}
