/*
 * Indents or outdents every line touched by a text component's selection with tabs. With no
 * selection, it instead auto-indents a blank line to match the line above it. indent and outdent
 * get the line span from Lib_EditFunctions.getLines and rewrite it with iIndentReplace or
 * iOutdentReplace. They then replace the span and reselect it, shifted by the number of tabs added
 * or removed. Both rewriters leave newlines inside double or single quotes untouched, so quoted
 * text keeps its content. Each public method returns true when it changed the text.
 */
package org.quatevia.edit.editor.funcs;

import de.mn77.base.data.group.Group2;
import de.mn77.base.data.group.Group3;
import de.mn77.base.data.group.Section;
import de.mn77.base.data.util.Lib_String;
import de.mn77.base.error.Err;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.quatevia.util.Lib_Parser;

public class Lib_IndentOutdent {

	/** Signals code change. */
	public static boolean indent(final JTextComponent tp, final boolean force) {
		int cursorPos = tp.getCaretPosition();
		int x = tp.getCaret().getMark();
		final String text = tp.getText();
		// With no selection and no force, only auto-indent is tried.
		if(cursorPos == x && !force) return Lib_IndentOutdent.iAutoIndent(cursorPos, text, tp);
		if(text.length() == 0) return false;
		final Section selection = Lib_EditFunctions.getLines(text, cursorPos, x);
		if(selection != null) {
			if(selection.end < selection.start) return false;
			final String part = text.substring(selection.start, selection.end);
			Group2<String, Integer> pa = Lib_IndentOutdent.iIndentReplace(part);
			// iIndentReplace adds a tab after each inner newline, and this leading tab covers the
			// first line; for example "a\nb" becomes "\ta\n\tb" with a count of 1.
			pa = new Group2<>('\t' + pa.o1, pa.o2);
			tp.select(selection.start, selection.end);
			tp.replaceSelection(pa.o1);
			final int buf;
			// Caret and mark are put in order so that cursorPos holds the lower bound.
			if(cursorPos > x) {
				buf = cursorPos;
				cursorPos = x;
				x = buf;
			}
			// The start moves by the one tab of the first line, and the end moves by that tab plus
			// one for each further line.
			tp.select(cursorPos + 1, x + pa.o2 + 1);
			return true;
		}
		return false;
	}

	/** Signals code change. */
	public static boolean outdent(final JTextComponent tp) {
		int cursorPos = tp.getCaretPosition();
		int x = tp.getCaret().getMark();
		final String text = tp.getText();
		final Section selection = Lib_EditFunctions.getLines(text, cursorPos, x);
		if(selection != null) {
			final String part = text.substring(selection.start, selection.end);
			final Group3<String, Integer, Boolean> pa = Lib_IndentOutdent.iOutdentReplace(part);
			tp.select(selection.start, selection.end);
			tp.replaceSelection(pa.o1);
			final int buf;
			if(cursorPos > x) {
				buf = cursorPos;
				cursorPos = x;
				x = buf;
			}
			// If the first line lost its tab, the selection start moves back by one.
			if(pa.o3) cursorPos--;
			tp.select(cursorPos, x - pa.o2);
			return true;
		}
		return false;
	}

	private static boolean iAutoIndent(final int cursorPos, final String text, final JTextComponent tp) {
		if(text.length() == 0) return false;

		int currentEnd = cursorPos;
		// Auto-indent gives up unless the rest of the line after the caret holds only spaces or
		// tabs.
		for(; currentEnd < text.length(); currentEnd++) {
			final char cx = text.charAt(currentEnd);
			if(cx == '\n') break;
			else if(cx != ' ' && cx != '\t') return false;
		}

		int currentStart = cursorPos - 1;
		for(; currentStart > 0 && text.charAt(currentStart) != '\n'; currentStart--);
		currentStart++;
		final String currentText = text.substring(currentStart, currentEnd);
		if(currentText.trim().length() > 0) return false;

		final int currentIndent = Lib_Parser.getDepth(currentText);
		// The scan moves back past the newline and any blank characters, then to the start of the
		// last non-blank line above, and measures depth from there.
		int beforeStart = currentStart - 2;
		if(beforeStart < 0) beforeStart = 0;
		for(; beforeStart > 0 && "\n \t".indexOf(text.charAt(beforeStart)) != -1; beforeStart--);
		for(; beforeStart > 0 && text.charAt(beforeStart) != '\n'; beforeStart--);
		final String beforeText = text.substring(text.charAt(beforeStart) == '\n' ? beforeStart + 1 : 0);
		final int beforeIndent = Lib_Parser.getDepth(beforeText);
		// Tabs are inserted only when the line above is deeper; for example, a depth of 2 above
		// and 0 here inserts two tabs at the caret.
		if(currentIndent >= beforeIndent) return false;
		final int indentDiff = beforeIndent - currentIndent;
		try {
			tp.getDocument().insertString(cursorPos, Lib_String.sequence('\t', indentDiff), null);
		} catch(final BadLocationException err) {
			Err.show(err);
		}
		return true;
	}

	private static Group2<String, Integer> iIndentReplace(final String s) {
		int hits = 0;
		boolean openString = false;
		boolean openChar = false;
		final StringBuilder sb = new StringBuilder(s.length() + 10);
		for(int idx = 0; idx < s.length(); idx++) {
			char c = s.charAt(idx);
			// Inside a literal, a backslash and the character after it are copied as a pair, so an
			// escaped quote does not close the literal.
			if((openString || openChar) && c == '\\') {
				sb.append(c);
				c = s.charAt(++idx);
			}
			else if(c == '"') openString = !openString;
			else if(c == '\'') openChar = !openChar;
			else if(!openString && !openChar && c == '\n') {
				hits++;
				sb.append(c);
				c = '\t';
			}
			sb.append(c);
		}
		return new Group2<>(sb.toString(), hits);
	}

	private static Group3<String, Integer, Boolean> iOutdentReplace(final String s) {
		int hits = 0;
		boolean openString = false;
		boolean openChar = false;
		boolean first = true;
		boolean hitFirst = false;
		final StringBuilder sb = new StringBuilder(s.length());
		for(int idx = 0; idx < s.length(); idx++) {
			char c = s.charAt(idx);
			// A tab at the very start of the span is dropped, counted, and flagged so the caller
			// can move the selection start.
			if(first && c == '\t') {
				hits++;
				hitFirst = true;
				first = false;
			}
			else {
				first = false;
				if((openString || openChar) && c == '\\') {
					sb.append(c);
					c = s.charAt(++idx);
				}
				else if(c == '"') openString = !openString;
				else if(c == '\'') openChar = !openChar;
				else if(!openString && !openChar && s.startsWith("\n\t", idx)) {
					hits++;
					idx++;
				}
				sb.append(c);
			}
		}
		return new Group3<>(sb.toString(), hits, hitFirst);
	}

}
