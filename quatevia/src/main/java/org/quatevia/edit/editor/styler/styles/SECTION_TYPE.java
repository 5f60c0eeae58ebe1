package org.quatevia.edit.editor.styler.styles;

/**
 * The kinds of text sections that the Scanner finds; Styles holds one style per constant, by ordinal.
 */
public enum SECTION_TYPE {
	IGNORE,
	LINEBREAK,
	WHITESPACE,
	UNKNOWN_WORD,
	WHITESPACE_LEADING,
	ERROR,
	TABULATOR,
	FUNCTION,
	LOOP_FUNCTION,
	CHAR,
	STRING,
	NUMBER,
	ATOMIC_LITERAL,
	PUNCTUATION,
	COMMAND,
	DEFINITION,
	BRACKET,
	MAGIC_SHORT,
	MAGIC_LONG,
	EVENT,
	TYPE,
	CONST,
	VAR,
	PARSERSETTING,
	COMMENT_LINE,
	COMMENT_BLOCK,
	COMMENT_SCRIPT,
	FOUND,
	OCCUR
}
