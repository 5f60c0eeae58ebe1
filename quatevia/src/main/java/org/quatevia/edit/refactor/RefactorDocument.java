/*
 * Holds a fixed source text and a table of typed sections, and answers refactoring queries about
 * them through the StyledDocument interface. Each call to setCharacterAttributes with a
 * RefactorStyle attribute adds a row of start, length and section type. Sections must be recorded
 * this way before getAt, getOccurences or the rename methods can find anything. getAt finds the
 * section under a caret, and getOccurences lists where a name occurs for one refactor kind. The
 * rename methods rebuild the text by joining every section's text in table order, swapping in the
 * new name where it matches.
 */
package org.quatevia.edit.refactor;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.group.Group2;
import de.mn77.base.data.group.Group3;
import de.mn77.base.data.group.Section;
import de.mn77.base.data.struct.table.type.TypeTable2;
import de.mn77.base.data.struct.table.type.TypeTable3;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;

import org.quatevia.edit.editor.styler.styles.SECTION_TYPE;

public class RefactorDocument implements StyledDocument {

	/**
	 * Fixed at construction; every offset stored in the table points into this string.
	 */
	private final String													text;
	/**
	 * Each row holds o1 as the start offset, o2 as the length and o3 as the section type. Rows are
	 * only ever appended, never removed.
	 */
	private final TypeTable3<Integer, Integer, SECTION_TYPE>	table	= new TypeTable3<>(Integer.class, Integer.class, SECTION_TYPE.class);


	public RefactorDocument( final String text ) {
		this.text = text;
	}


	@Override
	public void addDocumentListener( final DocumentListener listener ) {
		Err.todo();
	}

	@Override
	public Style addStyle( final String nm, final Style parent ) {
		Err.todo();
		return null;
	}

	@Override
	public void addUndoableEditListener( final UndoableEditListener listener ) {
		Err.todo();
	}

	@Override
	public Position createPosition( final int offs ) throws BadLocationException {
		Err.todo();
		return null;
	}

	/**
	 * Returns the section at the caret. If the caret is behind the text or not on an identifier char, the previous char is used.
	 */
	public Group3<Integer, Integer, SECTION_TYPE> getAt( int caretPosition ) {
		// A caret at or past the end steps back one char, so the last section is still found; for
		// "abc" with caret 3 the lookup uses 2.
		if( caretPosition >= this.text.length() ) caretPosition--;
		else {
			final char ccp = this.text.charAt( caretPosition );
			// Identifier chars are ASCII letters, digits and underscore only. A caret on the space
			// right after "foo" moves back onto "o", so the word just typed is found.
			final boolean isPart = (ccp >= 'A' && ccp <= 'Z') || (ccp >= 'a' && ccp <= 'z') || (ccp >= '0' && ccp <= '9') || ccp == '_';
			if( !isPart ) caretPosition--;
		}
		// Scans in insertion order and returns the first row whose half-open range [start,
		// start+length) holds the position; row (4,3) covers 4, 5 and 6.
		for( final Group3<Integer, Integer, SECTION_TYPE> g : this.table ) {
			final int start = g.o1;
			final int end = g.o1 + g.o2;
			if( caretPosition >= start && caretPosition < end ) return g;
		}
		// When no row covers the position, a one-char LINEBREAK section at that position is
		// returned.
		return new Group3<>( caretPosition, 1, SECTION_TYPE.LINEBREAK );
	}

	@Override
	public Color getBackground( final AttributeSet attr ) {
		Err.todo();
		return null;
	}

	@Override
	public Element getCharacterElement( final int pos ) {
		Err.todo();
		return null;
	}

	@Override
	public Element getDefaultRootElement() {
		Err.todo();
		return null;
	}

	@Override
	public Position getEndPosition() {
		Err.todo();
		return null;
	}

	@Override
	public Font getFont( final AttributeSet attr ) {
		Err.todo();
		return null;
	}

	@Override
	public Color getForeground( final AttributeSet attr ) {
		Err.todo();
		return null;
	}

	@Override
	public int getLength() {
		return this.text.length();
	}

	@Override
	public Style getLogicalStyle( final int p ) {
		Err.todo();
		return null;
	}

	/**
	 * Scans the whole table once for the chosen kind and returns the matching sections in table
	 * order. The list is empty when nothing matches.
	 */
	public ArrayList<Section> getOccurences( final REFACTOR type, final String word ) {
		final ArrayList<Section> list = new ArrayList<>();
		final int wordLen = word.length();

		// Variables and constants match only when the whole section text equals the word.
		if( type == REFACTOR.VARIABLE ) for( final Group3<Integer, Integer, SECTION_TYPE> row : this.table )
			if( row.o3 == SECTION_TYPE.VAR ) {
				final String part = this.text.substring( row.o1, row.o1 + row.o2 );
				if( part.equals( word ) ) list.add( new Section( row.o1, row.o2 ) );
			}

		if( type == REFACTOR.CONSTANT ) for( final Group3<Integer, Integer, SECTION_TYPE> row : this.table )
			if( row.o3 == SECTION_TYPE.CONST ) {
				final String part = this.text.substring( row.o1, row.o1 + row.o2 );
				if( part.equals( word ) ) list.add( new Section( row.o1, row.o2 ) );
			}

		if( type == REFACTOR.TYPE ) for( final Group3<Integer, Integer, SECTION_TYPE> row : this.table ) {
			// For DEFINITION rows the leading ':', space and tab chars are skipped, so only the
			// name is compared and the result starts after them. A row (10,5) with text "::Foo"
			// and the word "Foo" gives gap 2 and Section(12,3); TYPE rows use gap 0.
			final int gap = row.o3 == SECTION_TYPE.DEFINITION ? this.iSplitDefinition( this.text.substring( row.o1, row.o1 + row.o2 ) ).o1.length() : 0;
			if( (row.o3 == SECTION_TYPE.TYPE || row.o3 == SECTION_TYPE.DEFINITION) && this.text.substring( row.o1 + gap, row.o1 + row.o2 ).equals( word ) ) list.add( new Section( row.o1 + gap, row.o2 - gap ) );
		}

		if( type == REFACTOR.FUNCTION ) for( final Group3<Integer, Integer, SECTION_TYPE> row : this.table ) {
			// Function, loop-function and definition sections can hold the name among other chars,
			// so hits are searched inside the section.
			if( row.o3 != SECTION_TYPE.FUNCTION && row.o3 != SECTION_TYPE.LOOP_FUNCTION && row.o3 != SECTION_TYPE.DEFINITION ) continue;
			final String part = this.text.substring( row.o1, row.o1 + row.o2 );

			// The word becomes part of a regular expression here, so this pre-check needs a
			// \b-bounded match somewhere in the section before the exact search runs.
			final boolean use = part.matches( ".*\\b" + word + "\\b.*" );
			if( use ) {
				int offset = 0;
				while( offset > -1 ) {
					// For part "a.foo.foobar" and word "foo", the hit at 2 is accepted because '.'
					// is on both sides. The hit at 6 is rejected because 'b' follows it.
					offset = part.indexOf( word, offset );
					if( offset > -1 ) {
						// Accepts a hit only if no word character comes before it and the word
						// ends the section or a word boundary follows it.
						final boolean use2 = (offset == 0 || !part.substring( offset - 1, offset ).matches( "\\w" )) && (offset + wordLen == part.length() || part.substring( offset ).matches( word + "\\b.*" ));
						if( use2 ) list.add( new Section( row.o1 + offset, word.length() ) );
						// Jumping past the hit keeps matches from overlapping. The loop ends once
						// indexOf returns -1.
						offset += wordLen;
					}
				}
			}
		}

		return list;
	}

	@Override
	public Element getParagraphElement( final int pos ) {
		Err.todo();
		return null;
	}

	@Override
	public Object getProperty( final Object key ) {
		Err.todo();
		return null;
	}

	@Override
	public Element[] getRootElements() {
		Err.todo();
		return null;
	}

	@Override
	public Position getStartPosition() {
		Err.todo();
		return null;
	}

	@Override
	public Style getStyle( final String nm ) {
		Err.todo();
		return null;
	}

	@Override
	public String getText( final int offset, final int length ) throws BadLocationException {
		if( offset != 0 || length != this.text.length() ) Err.todo( offset, length, this.text.length() );
		return this.text;
	}

	@Override
	public void getText( final int offset, final int length, final Segment txt ) throws BadLocationException {
		Err.todo();
	}

	@Override
	public void insertString( final int offset, final String str, final AttributeSet a ) throws BadLocationException {
		Err.todo();
	}

	@Override
	public void putProperty( final Object key, final Object value ) {
		Err.todo();
	}

	@Override
	public void remove( final int offs, final int len ) throws BadLocationException {
		Err.todo();
	}

	@Override
	public void removeDocumentListener( final DocumentListener listener ) {
		Err.todo();
	}

	@Override
	public void removeStyle( final String nm ) {
		Err.todo();
	}

	@Override
	public void removeUndoableEditListener( final UndoableEditListener listener ) {
		Err.todo();
	}

	/**
	 * Only text covered by table rows reaches the result, so rows need to cover the text in order
	 * for everything else to come out unchanged. CONST sections exactly equal to oldName are
	 * replaced.
	 */
	public String renameConst( final String oldName, final String newName ) {
		final StringBuilder sb = new StringBuilder();
		for( final Group3<Integer, Integer, SECTION_TYPE> row : this.table ) {
			String part = this.text.substring( row.o1, row.o1 + row.o2 );
			if( row.o3 == SECTION_TYPE.CONST && part.equals( oldName ) ) part = newName;
			sb.append( part );
		}
		return sb.toString();
	}

	public String renameFunction( final String oldName, final String newName ) {
		final StringBuilder sb = new StringBuilder();
		for( final Group3<Integer, Integer, SECTION_TYPE> row : this.table ) {
			String part = this.text.substring( row.o1, row.o1 + row.o2 );
			// Function sections can hold names joined by '.' or ':', so the section is renamed
			// piece by piece rather than as a whole.
			if( row.o3 == SECTION_TYPE.FUNCTION || row.o3 == SECTION_TYPE.LOOP_FUNCTION ) part = this.iRenameFunction( part, oldName, newName );
			if( row.o3 == SECTION_TYPE.DEFINITION ) {
				final Group2<String, String> def = this.iSplitDefinition( part );
				// The prefix is kept and only the name is swapped, so ":foo" becomes ":bar" when
				// renaming foo to bar.
				if( def.o2.equals( oldName ) ) part = def.o1 + newName;
			}
			sb.append( part );
		}
		return sb.toString();
	}

	public String renameType( final String oldName, final String newName ) {
		final StringBuilder sb = new StringBuilder();
		for( final Group3<Integer, Integer, SECTION_TYPE> row : this.table ) {
			String part = this.text.substring( row.o1, row.o1 + row.o2 );
			// Both TYPE sections and DEFINITION names are renamed, which means a definition name
			// also changes under renameFunction.
			if( row.o3 == SECTION_TYPE.TYPE && part.equals( oldName ) ) part = newName;
			if( row.o3 == SECTION_TYPE.DEFINITION ) {
				final Group2<String, String> def = this.iSplitDefinition( part );
				if( def.o2.equals( oldName ) ) part = def.o1 + newName;
			}
			sb.append( part );
		}
		return sb.toString();
	}

	public String renameVar( final String oldName, final String newName ) {
		final StringBuilder sb = new StringBuilder();
		for( final Group3<Integer, Integer, SECTION_TYPE> row : this.table ) {
			String part = this.text.substring( row.o1, row.o1 + row.o2 );
			// Only VAR sections whose full text equals oldName are replaced; partial matches stay
			// as they are.
			if( row.o3 == SECTION_TYPE.VAR && part.equals( oldName ) ) part = newName;
			sb.append( part );
		}
		return sb.toString();
	}

	@Override
	public void render( final Runnable r ) {
		Err.todo();
	}

	@Override
	public void setCharacterAttributes( final int offset, final int length, final AttributeSet attribute, final boolean replace ) {
		// The attribute must be a RefactorStyle, or the cast throws ClassCastException. The
		// replace flag is ignored and overlapping or duplicate rows are all kept; getAt returns
		// the first of them.
		this.table.add( offset, length, ((RefactorStyle)attribute).getType() );
	}

	@Override
	public void setLogicalStyle( final int pos, final Style s ) {
		Err.todo();
	}

	@Override
	public void setParagraphAttributes( final int offset, final int length, final AttributeSet s, final boolean replace ) {
		Err.todo();
	}

	public void show() {
		// Prints the section table for inspection.
		MOut.print( this.table.toDescribe() );
	}


	private String iRenameFunction( final String part, final String oldName, final String newName ) {
		// The flag from splitToTable decides which pieces are copied as they are. Only unflagged
		// pieces are compared whole against oldName, so a piece that merely contains oldName stays
		// unchanged.
		final TypeTable2<String, Boolean> tab = ConvertString.splitToTable( part, ".", ":" );
		final StringBuilder sb = new StringBuilder();
		for( final Group2<String, Boolean> row : tab ) {
			if( row.o2 ) sb.append( row.o1 );
			else
				sb.append( row.o1.equals( oldName ) ? newName : row.o1 );
		}
		return sb.toString();
	}

	/**
	 * Splits a definition into its leading ':', space and tab chars and the remaining name.
	 */
	private Group2<String, String> iSplitDefinition( final String def ) {
		// Counts prefix chars until the first other char; "::\tfoo" splits into "::\t" and "foo".
		// A definition made only of prefix chars yields an empty name.
		int gap = 0;
		for( final char c : def.toCharArray() )
			if( ": \t".indexOf( c ) > -1 ) gap++;
			else break;
		return new Group2<>( def.substring( 0, gap ), def.substring( gap ) );
	}
}
