package org.quatevia.edit.refactor;

/**
 * What a name under the pointer is, for refactoring.
 */
public enum REFACTOR {
	TYPE,
	FUNCTION,
	VARIABLE,
	CONSTANT,
	UNKNOWN
}
