package org.quatevia.runtime;

/**
 * The ways an object is written as text: REGULAR for output, DESCRIBE with its full content, NESTED
 * inside another object, IDENT as a short identification.
 */
public enum STYPE {
	REGULAR, DESCRIBE, NESTED, IDENT
}
