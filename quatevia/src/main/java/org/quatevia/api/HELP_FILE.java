package org.quatevia.api;

/**
 * The kinds of help text that a type table names: its types, their parents, their constructors and
 * their functions.
 */
public enum HELP_FILE {
	TYPES, EXTENDS, NEW, FUNCTIONS
}
