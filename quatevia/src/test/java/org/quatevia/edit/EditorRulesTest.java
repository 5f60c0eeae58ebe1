/*
 * Checks the rules behind the editor's jobs without opening a window. The Scanner styles a plain
 * DefaultStyledDocument, and the test reads back runs of equal style name. Lib_IndentOutdent works
 * on a bare JTextArea, and the Lib_Comply name checks run on lists of candidates.
 */
package org.quatevia.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.mn77.base.data.constant.CONDITION;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;
import org.quatevia.edit.editor.funcs.Lib_IndentOutdent;
import org.quatevia.edit.editor.styler.Scanner;
import org.quatevia.edit.refactor.RefactorStyles;
import org.quatevia.util.Lib_Comply;

/**
 * The rules that the editor's jobs rest on: the Scanner's sections, indenting whole lines and the
 * naming conventions.
 */
class EditorRulesTest {

	/** Sections left out of the lists below, to keep them short. */
	private static final Set<String> PLAIN = Set.of( "WHITESPACE", "LINEBREAK", "TABULATOR", "BRACKET", "PUNCTUATION", "IGNORE" );


	@Test
	void scannerSections() {
		// A line comment ends at its line break even when it holds quotes. A block comment spans
		// lines, and in this input the comment opened by "#**#" runs to the end of the text.
		assertEquals( List.of( "VAR:x", "COMMENT_LINE:# a \"b\"", "COMMENT_BLOCK:/* c\nd */", "VAR:y", "COMMENT_SCRIPT:#**# e\nf" ),
			EditorRulesTest.sections( "x # a \"b\"\n/* c\nd */ y\n#**# e\nf" ) );
		// An escaped quote and a "#" both stay inside the string. Four quotes open a string that
		// crosses lines and is closed by four quotes.
		assertEquals( List.of( "STRING:\"a\\\"b # c\"", "CHAR:'d'", "STRING:\"\"\"\"e\nf\"\"\"\"" ),
			EditorRulesTest.sections( "\"a\\\"b # c\" + 'd' + \"\"\"\"e\nf\"\"\"\"" ) );
		// In "3.print" the dot followed by a letter ends the number, so 3 is NUMBER and .print is
		// FUNCTION. The exponent "1e-5" and the hex "0xff" stay single numbers.
		assertEquals( List.of( "NUMBER:1", "NUMBER:2.5", "NUMBER:1e-5", "NUMBER:0xff", "NUMBER:3", "FUNCTION:.print", "NUMBER:4", "LOOP_FUNCTION:.times" ),
			EditorRulesTest.sections( "1 2.5 1e-5 0xff 3.print 4.times" ) );
		// A variable in parentheses inside a command keeps its VAR style and splits the command
		// into "`(" and ")`".
		assertEquals( List.of( "DEFINITION:::run", "TYPE:Int", "VAR:n", "COMMAND:`ls -l`", "COMMAND:`(", "VAR:n", "COMMAND:)`" ),
			EditorRulesTest.sections( "::run(Int n)\n\t`ls -l`\n\t`(n)`" ) );
		// Case picks the kind: a capital start is TYPE and all capitals is CONST.
		assertEquals( List.of( "TYPE:Foo", "CONST:MAX", "MAGIC_LONG:this", "FUNCTION:.x", "ATOMIC_LITERAL:nil", "MAGIC_LONG:__LINE" ),
			EditorRulesTest.sections( "Foo MAX this.x nil __LINE" ) );
		// An unclosed string or command makes the rest of the text an error, an unclosed brace itself.
		assertEquals( List.of( "VAR:s", "STRING:\"a", "ERROR:\nb" ), EditorRulesTest.sections( "s = \"a\nb" ) );
		// The missing closing backtick makes the line break and all later text one ERROR run.
		assertEquals( List.of( "COMMAND:`ls", "ERROR:\nb" ), EditorRulesTest.sections( "`ls\nb" ) );
		// An unclosed brace is only the brace, and scanning goes on with b and c as variables.
		assertEquals( List.of( "VAR:a", "ERROR:{", "VAR:b", "VAR:c" ), EditorRulesTest.sections( "a{b\nc" ) );
	}

	@Test
	void indentOutdentWithSelection() {
		// Selected upwards, ending at the start of line 4, which is left alone; the line break in the
		// string is no line start.
		final String text = "a = 1\ns = \"p\nq\"\nd = 2\n";
		final JTextArea area = new JTextArea( text );
		area.setCaretPosition( text.indexOf( "d =" ) );
		// The selection runs from offset 16, the start of the d line, back to offset 2, so the
		// caret ends at the upper end.
		area.moveCaretPosition( 2 );
		Lib_IndentOutdent.indent( area, false );
		// Only the a line and the s line get a tab. The line starting with q follows a break
		// inside the string, and the d line only holds the selection's end.
		assertEquals( "\ta = 1\n\ts = \"p\nq\"\nd = 2\n", area.getText() );
		// The selection starts one later because of the tab inserted before it, and it grows by
		// the tab inserted inside it.
		assertEquals( "= 1\n\ts = \"p\nq\"\n", area.getSelectedText() );
		Lib_IndentOutdent.outdent( area );
		// Outdent removes exactly the tabs that indent added.
		assertEquals( text, area.getText() );
		assertEquals( "= 1\ns = \"p\nq\"\n", area.getSelectedText() );
	}

	@Test
	void namingRules() {
		// All capitals is refused for a type, as is a leading underscore, a hyphen or an empty
		// name.
		assertEquals( List.of( "Guest", "Guest_2" ), EditorRulesTest.accepted( Lib_Comply::checkTypeName, "Guest", "Guest_2", "guest", "GUEST", "_Guest", "Gu-est", "" ) );
		assertEquals( List.of( "MAX", "MAX_2" ), EditorRulesTest.accepted( Lib_Comply::checkConstName, "MAX", "MAX_2", "Max", "max", "_MAX", "2MAX" ) );
		// Reserved words such as true and this are refused as variables, even though they are
		// lower case.
		assertEquals( List.of( "total", "total2" ), EditorRulesTest.accepted( Lib_Comply::checkVarName, "total", "total2", "Total", "true", "this", "2x", "x?" ) );
		// The words nil and it are refused as function names, as is a name with a space.
		assertEquals( List.of( "welcome" ), EditorRulesTest.accepted( n -> Lib_Comply.checkFunctionName( n, CONDITION.MAYBE ), "welcome", "Welcome", "nil", "it", "wel come" ) );
	}


	private static List<String> accepted( final Predicate<String> rule, final String... names ) {
		final List<String> list = new ArrayList<>();
		for( final String name : names )
			if( rule.test( name ) ) list.add( name );
		return list;
	}

	/** The scanned sections as TYPE:text, in text order, without the plain ones. */
	private static List<String> sections( final String code ) {
		final DefaultStyledDocument doc = new DefaultStyledDocument();
		try {
			// A failed insert becomes an AssertionError, so sections needs no checked exception.
			doc.insertString( 0, code, null );
		}
		catch( final Exception e ) {
			throw new AssertionError( e );
		}
		// One update styles the whole document at once.
		new Scanner( doc, new RefactorStyles() ).update();
		final List<String> list = new ArrayList<>();
		for( int start = 0, end; start < code.length(); start = end ) {
			final Object type = doc.getCharacterElement( start ).getAttributes().getAttribute( StyleConstants.NameAttribute );
			// Extends end while the next character has the same style name, so end is the first
			// offset of the next run.
			for( end = start + 1; end < code.length() && type.equals( doc.getCharacterElement( end ).getAttributes().getAttribute( StyleConstants.NameAttribute ) ); end++ );
			if( !EditorRulesTest.PLAIN.contains( type ) ) list.add( type + ":" + code.substring( start, end ) );
		}
		return list;
	}

}
