/*
 * Re-highlights a whole StyledDocument by walking its text one character at a time as a state
 * machine whose state is the current SECTION_TYPE. Whenever a character opens a different section,
 * iCheck styles the finished run from start up to that offset and begins a new run. UNKNOWN_WORD
 * runs are refined through iCheckWord, and ".each" and ".times" become LOOP_FUNCTION. The lock and
 * inCommand flags track open block comments, strings, char literals and backtick commands so their
 * contents stay one run. An unclosed construct marks the rest of the text as ERROR and ends the
 * loop.
 */
package org.quatevia.edit.editor.styler;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

import org.quatevia.edit.editor.styler.styles.SECTION_TYPE;
import org.quatevia.edit.editor.styler.styles.Styles;
import org.quatevia.edit.lib.Lib_IDE;

public class Scanner {

	private final StyledDocument	doc;
	private final Styles				styles;

	/** Wenn wir gerade in update() sind */
	boolean								scanning	= false;

	/**
	 * Offset and type of the run that has not been styled yet; update resets both before each
	 * scan.
	 */
	private int							start		= 0;
	private SECTION_TYPE				style		= SECTION_TYPE.LINEBREAK;


	public Scanner(final StyledDocument doc, final Styles styles) {
		this.doc = doc;
		this.styles = styles;
	}

	public void update() {
		// A call made while a scan is running returns at once, so the scan is not re-entered.
		if(this.scanning) return;
		this.scanning = true;

		final int len = this.doc.getLength();
		String text = null;
		try {
			text = this.doc.getText(0, len);
		}
		catch(final BadLocationException e) {
			MOut.temp("Bad location", e, 0, len);
			Err.exit(e);
		}
		this.start = 0;
		this.style = SECTION_TYPE.LINEBREAK;

		boolean lock = false;
		boolean inCommand = false;

		for(int i = 0; i < len; i++) {
			final char c = text.charAt(i);
			// '?' never opens a section, so it stays in whatever run is current.
			if(c == '?') {
			}

			else if(c == '#' && this.style != SECTION_TYPE.CHAR && this.style != SECTION_TYPE.STRING && this.style != SECTION_TYPE.COMMENT_BLOCK) {
				// "#**#" outside a line comment styles everything from here to the end as
				// COMMENT_SCRIPT; setting i to len ends the loop, and the final iCheck flushes the
				// run.
				if(this.style != SECTION_TYPE.COMMENT_LINE && i + 3 < len && text.substring(i, i + 4).equals("#**#")) {
					this.iCheck(text, i, SECTION_TYPE.COMMENT_SCRIPT);
					i = len;
				}
				else this.iCheck(text, i, SECTION_TYPE.COMMENT_LINE);

			}

			else if(c == '/' && i + 1 < len && text.charAt(i + 1) == '*' && this.style != SECTION_TYPE.CHAR && this.style != SECTION_TYPE.STRING && this.style != SECTION_TYPE.COMMAND && this.style != SECTION_TYPE.COMMENT_LINE) {
				// The lock keeps the following characters inside the block comment until a '/'
				// preceded by '*' clears it.
				lock = true;
				this.iCheck(text, i, SECTION_TYPE.COMMENT_BLOCK);
			}

			else if(c == '/' && i >= 1 && text.charAt(i - 1) == '*' && this.style == SECTION_TYPE.COMMENT_BLOCK) lock = false;

			else if(lock && this.style == SECTION_TYPE.COMMENT_BLOCK) {
			}

			else if(c == '\n' && this.style == SECTION_TYPE.COMMENT_LINE) this.iCheck(text, i, SECTION_TYPE.LINEBREAK);

			else if(this.style == SECTION_TYPE.COMMENT_LINE) {
			}

			else if((c == '´' || c == '`') && inCommand && this.style != SECTION_TYPE.CHAR && this.style != SECTION_TYPE.STRING) {
				this.iCheck(text, i, SECTION_TYPE.COMMAND);
				lock = false;
				inCommand = false;
			}

			else if((c == '´' || c == '`') && !inCommand && !lock && this.style != SECTION_TYPE.CHAR && this.style != SECTION_TYPE.STRING && this.style != SECTION_TYPE.COMMAND) {
				this.iCheck(text, i, SECTION_TYPE.COMMAND);
				// "`(" opens a calculation command whose contents are scanned normally. Any other
				// backtick locks until the closing backtick, and a newline before that marks the
				// rest as ERROR.
				final boolean calc = text.length() > i + 1 && text.charAt(i + 1) == '(';
				inCommand = true;
				lock = !calc;
			}

			else if(lock && this.style == SECTION_TYPE.COMMAND) {
				if(c == '\n') {
					this.iCheck(text, i, SECTION_TYPE.ERROR);
					i = len;
				}
			}

			else if(c == '(' && this.style == SECTION_TYPE.COMMAND) {
			}

			else if(c == ')' && inCommand && text.length() > i + 1 && (text.charAt(i + 1) == '´' || text.charAt(i + 1) == '`')) this.iCheck(text, i, SECTION_TYPE.COMMAND);

			else if(c == '\'' && this.style == SECTION_TYPE.CHAR && text.charAt(i - 1) != '\\') lock = false;

			else if(c == '\'' && !lock && this.style != SECTION_TYPE.STRING && this.style != SECTION_TYPE.CHAR) {
				this.iCheck(text, i, SECTION_TYPE.CHAR);
				lock = true;
			}

			else if(lock && this.style == SECTION_TYPE.CHAR) {
				// An unclosed char literal, like an unclosed string below, turns the rest of the
				// text into ERROR at the first newline.
				if(c == '\n') {
					this.iCheck(text, i, SECTION_TYPE.ERROR);
					i = len;
				}
			}

			else if(c == '"' && this.style == SECTION_TYPE.STRING && text.charAt(i - 1) != '\\') lock = false;

			else if(c == '"' && !lock && this.style != SECTION_TYPE.STRING && this.style != SECTION_TYPE.CHAR) {
				this.iCheck(text, i, SECTION_TYPE.STRING);
				// Four quotes open a block string, and i jumps to the last quote of the closing
				// four. For example, with the opener at 10 and the closer at 20, i becomes 23 and
				// scanning resumes at 24 with the run still STRING. Without a closer, the rest is
				// ERROR.
				if(text.startsWith("\"\"\"\"", i)) {
					final int endIndex = text.indexOf("\"\"\"\"", i + 4);
					if(endIndex > -1) i = endIndex + 3;
					else {
						this.iCheck(text, i, SECTION_TYPE.ERROR);
						i = len;
					}
				}
				else lock = true;
			}

			else if(lock && this.style == SECTION_TYPE.STRING) {
				if(c == '\n') {
					this.iCheck(text, i, SECTION_TYPE.ERROR);
					i = len;
				}
			}

			else if(this.style == SECTION_TYPE.NUMBER && "_abcdefABCDEFxosilz".indexOf(c) > -1) {
				// Exponent with sign
				if((c == 'e' || c == 'E') && i + 1 < len) {
					final char c1 = text.charAt(i + 1);
					if(c1 == '+' || c1 == '-') i++;
				}
			}

			else if(this.style == SECTION_TYPE.NUMBER && c == '.' && i + 1 < len && text.charAt(i + 1) >= '0' && text.charAt(i + 1) <= '9') {
			}
			else if(c >= '0' && c <= '9' && this.style != SECTION_TYPE.UNKNOWN_WORD && this.style != SECTION_TYPE.FUNCTION && this.style != SECTION_TYPE.DEFINITION) this.iCheck(text, i, SECTION_TYPE.NUMBER);
			else if(c == '\n') this.iCheck(text, i, SECTION_TYPE.LINEBREAK);
			else if(c == '\t') this.iCheck(text, i, SECTION_TYPE.TABULATOR);
			else if(c == ' ' && this.style == SECTION_TYPE.LINEBREAK) this.iCheck(text, i, SECTION_TYPE.WHITESPACE_LEADING);
			else if(c == ' ' && this.style == SECTION_TYPE.WHITESPACE_LEADING);
			else if(c == ' ' && (this.style == SECTION_TYPE.DEFINITION || this.style == SECTION_TYPE.PARSERSETTING));
			else if(c == ' ') this.iCheck(text, i, SECTION_TYPE.WHITESPACE);
			else if((c == '\n' || c == '(' || c == '=') && this.style == SECTION_TYPE.PARSERSETTING) this.iCheck(text, i, c == '\n' ? SECTION_TYPE.LINEBREAK : SECTION_TYPE.BRACKET);
			else if(c == '>' && this.style == SECTION_TYPE.LINEBREAK) this.iCheck(text, i, SECTION_TYPE.PARSERSETTING);
			else if(this.style == SECTION_TYPE.PARSERSETTING) {
			}
			else if(c == ':') {
				// "::" opens a definition, and "!!" below does the same; a single ':' or '!'
				// leaves the current run unchanged.
				if(i + 1 < len && text.charAt(i + 1) == ':') this.iCheck(text, i, SECTION_TYPE.DEFINITION);
			}
			else if(c == '!') {
				if(i + 1 < len && text.charAt(i + 1) == '!') this.iCheck(text, i, SECTION_TYPE.DEFINITION);
			}
			else if(this.style == SECTION_TYPE.DEFINITION && (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_' || c == '@' || c == ' ' || c == '|'));
			else if(this.style == SECTION_TYPE.FUNCTION && (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_'));
			else if(c == '.') {
				// A pair of dots is ignored as a whole. A single dot opens a function name that
				// identifier characters then extend.
				if(i + 1 < len && text.charAt(i + 1) == '.') {
					this.iCheck(text, i, SECTION_TYPE.IGNORE);
					i++;
				}
				else this.iCheck(text, i, SECTION_TYPE.FUNCTION);
			}
			else if(this.style == SECTION_TYPE.MAGIC_SHORT) this.iCheck(text, i, SECTION_TYPE.FUNCTION);
			else if(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c == '_' || c == '@') this.iCheck(text, i, SECTION_TYPE.UNKNOWN_WORD);
			else if(this.style == SECTION_TYPE.UNKNOWN_WORD && (c >= '0' && c <= '9' || c == '?'));
			else if(this.style == SECTION_TYPE.UNKNOWN_WORD && c == '{') {
				// When a '}' follows on the same line, i jumps to it, so "abc{x}" is judged as one
				// word by iCheckWord. Otherwise the run from '{' becomes ERROR.
				final int lineEnd = text.indexOf('\n', i);
				final int closing = text.indexOf('}', i);
				if(closing == -1 || lineEnd > 0 && lineEnd < closing) this.iCheck(text, i, SECTION_TYPE.ERROR);
				else {
					i = closing;
					this.iCheck(text, i + 1, SECTION_TYPE.IGNORE);
				}
			}
			else if("°§".indexOf(c) > -1) {
				// '°' or '§' at a line start, or after a tab, bracket or punctuation, opens
				// MAGIC_SHORT, and a directly following '°' is taken with it. Elsewhere these
				// characters are ignored.
				if(this.style == SECTION_TYPE.LINEBREAK || this.style == SECTION_TYPE.TABULATOR || this.style == SECTION_TYPE.BRACKET || this.style == SECTION_TYPE.PUNCTUATION) {
					this.iCheck(text, i, SECTION_TYPE.MAGIC_SHORT);
					if(i + 1 < len) {
						final char c1 = text.charAt(i + 1);
						if("°".indexOf(c1) >= 0) i++;
					}
				}
				else this.iCheck(text, i, SECTION_TYPE.IGNORE);
			}
			else if(";,".indexOf(c) > -1) this.iCheck(text, i, SECTION_TYPE.PUNCTUATION);
			else if("(){}<>[]".indexOf(c) > -1) this.iCheck(text, i, SECTION_TYPE.BRACKET);
			else this.iCheck(text, i, SECTION_TYPE.IGNORE);

		}
		// A null type differs from every style, so this flushes the last run up to the end of the
		// text.
		this.iCheck(text, len, null);

		this.scanning = false;
	}


	/**
	 * Wendet bei Änderung eines Abschnitts den Stil auf den bisherigen Abschnitt an und beginnt den neuen Abschnitt
	 */
	private void iCheck(final String text, final int offset, final SECTION_TYPE next) {
		// Nothing happens while the type stays the same, so consecutive characters of one type
		// merge into one run.
		if(this.style != next) {
			final int length = offset - this.start;
			// Words are classified only when they end, so the whole word is known.
			if(this.style == SECTION_TYPE.UNKNOWN_WORD) this.style = this.iCheckWord(text.substring(this.start, offset));
			if(this.style == SECTION_TYPE.FUNCTION) {
				switch(text.substring(this.start, offset)) {
					case ".each":
					case ".times":
						this.style = SECTION_TYPE.LOOP_FUNCTION;
						break;
				}
			}
			// Zero-length runs are skipped; the style is looked up by ordinal and replaces any
			// earlier attributes.
			if(length > 0) this.doc.setCharacterAttributes(this.start, length, this.styles.styles[this.style.ordinal()], true);
			this.start = offset;
			this.style = next;
		}
	}

	/**
	 * The checks run in order: atomic word, magic variable, all uppercase, then a leading capital
	 * or underscore. For example, "__X" gives MAGIC_LONG, "_X" gives TYPE, "MAX" gives CONST,
	 * "Foo" gives TYPE and "foo" gives VAR.
	 */
	private SECTION_TYPE iCheckWord(final String s) {
		final char c0 = s.charAt(0);
		if(Lib_IDE.isAtomicWord(s)) return SECTION_TYPE.ATOMIC_LITERAL;
		if(Lib_IDE.isMagicVariable(s)) return SECTION_TYPE.MAGIC_LONG;
		if(s.equals(s.toUpperCase())) return c0 == '_' ? s.length() >= 2 && s.charAt(1) == '_' ? SECTION_TYPE.MAGIC_LONG : SECTION_TYPE.TYPE : SECTION_TYPE.CONST;
		if(c0 >= 'A' && c0 <= 'Z' || c0 == '_') return SECTION_TYPE.TYPE;
		return SECTION_TYPE.VAR;
	}

}
