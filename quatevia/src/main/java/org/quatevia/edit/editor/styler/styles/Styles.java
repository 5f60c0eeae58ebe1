/*
 * Builds the text styles a code editor uses to paint each kind of scanned section, one per
 * SECTION_TYPE value, including background colors. initStyles must run first: it stores the
 * editor, and each private helper creates its style through that editor's addStyle under the
 * section type's name, then puts it into the styles array at the type's ordinal. The helpers
 * differ only in which attributes they set: foreground, background, both, font flags, or none.
 * After all assignments, initStyles checks that no slot was left empty.
 */
package org.quatevia.edit.editor.styler.styles;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import java.awt.Color;
import java.awt.Font;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import org.quatevia.edit.editor.CodeEditor;

/**
 * This class holds even the background color!
 */
public class Styles {

	/**
	 * Indexed by SECTION_TYPE ordinal and sized to the enum's value count; a slot stays null until
	 * initStyles assigns it, and assigning a type twice keeps only the last style.
	 */
	public final Style[] styles = new Style[SECTION_TYPE.values().length];
	/**
	 * Stays null until initStyles runs; every helper dereferences it, so none of them can be
	 * called earlier.
	 */
	private CodeEditor editor = null;


	public void initStyles(final CodeEditor _editor) {
		this.editor = _editor;
		final Color col_blue = new Color(50, 50, 255);
		final Color col_green_dark = new Color(31, 122, 71);
		final Color col_black = Color.BLACK;
		final Color col_gray = Color.DARK_GRAY;
		final Color col_pink = new Color(230, 50, 230);
		final Color col_red = new Color(255, 0, 0);
		final Color col_brown = new Color(164, 0, 0);
		final Color col_orange = new Color(242, 121, 0);
		final Color col_cyan = new Color(0, 196, 196);
		final Color col_grey_light = new Color(175, 175, 175);
		final Color col_hell_gelb = new Color(255, 255, 0);
		final Color col_hell_gruen = new Color(179, 255, 220);

		this.setStyle(SECTION_TYPE.IGNORE, col_black);

		// Attribute-free styles still fill their slots, so these types keep the editor's default
		// look without failing the final check.
		this.setEmpty(SECTION_TYPE.LINEBREAK);
		this.setEmpty(SECTION_TYPE.WHITESPACE);
		this.setEmpty(SECTION_TYPE.UNKNOWN_WORD);
		// With only a background set, leading whitespace and errors keep their normal text color
		// but get a red highlight.
		this.setBackground(SECTION_TYPE.WHITESPACE_LEADING, col_red);
		this.setBackground(SECTION_TYPE.ERROR, col_red);
		this.setEmpty(SECTION_TYPE.TABULATOR);

		this.setStyle(SECTION_TYPE.FUNCTION, col_black);
		this.setStyle(SECTION_TYPE.LOOP_FUNCTION, col_black, Font.BOLD);
		this.setStyle(SECTION_TYPE.CHAR, col_pink);
		this.setStyle(SECTION_TYPE.STRING, col_pink);
		this.setStyle(SECTION_TYPE.NUMBER, col_pink);
		this.setStyle(SECTION_TYPE.ATOMIC_LITERAL, col_pink);
		this.setStyle(SECTION_TYPE.PUNCTUATION, col_gray);
		// COMMAND is the only type given both a text color and a background color.
		this.setBackground(SECTION_TYPE.COMMAND, col_black, col_grey_light);
		this.setStyle(SECTION_TYPE.DEFINITION, col_brown, Font.BOLD);
		this.setStyle(SECTION_TYPE.BRACKET, col_gray);
		this.setStyle(SECTION_TYPE.MAGIC_SHORT, col_cyan);
		this.setStyle(SECTION_TYPE.MAGIC_LONG, col_cyan);
		this.setStyle(SECTION_TYPE.EVENT, col_cyan);
		this.setStyle(SECTION_TYPE.TYPE, col_green_dark, Font.BOLD);
		this.setStyle(SECTION_TYPE.CONST, col_blue, Font.BOLD);
		this.setStyle(SECTION_TYPE.VAR, col_blue);
		this.setStyle(SECTION_TYPE.PARSERSETTING, col_orange);
		this.setStyle(SECTION_TYPE.COMMENT_LINE, col_grey_light, Font.ITALIC);
		this.setStyle(SECTION_TYPE.COMMENT_BLOCK, col_grey_light, Font.ITALIC);
		this.setStyle(SECTION_TYPE.COMMENT_SCRIPT, col_grey_light, Font.ITALIC);
		this.setBackground(SECTION_TYPE.FOUND, col_hell_gelb);
		this.setBackground(SECTION_TYPE.OCCUR, col_hell_gruen);

		// Walks every ordinal, so a SECTION_TYPE value that gets no setter call above, for example
		// a newly added one, is printed by name and reported through Err.invalid.
		for( int i = 0; i < this.styles.length; i++ )
			if( this.styles[i] == null ) {
				MOut.temp( "Missing style for: " + SECTION_TYPE.values()[i].name() );
				Err.invalid( "Missing style" );
			}
	}


	private void setBackground( final SECTION_TYPE _type, final Color _col ) {
		final Style s = this.editor.addStyle( _type.name(), null );
		StyleConstants.setBackground( s, _col );
		this.styles[_type.ordinal()] = s;
	}


	private void setBackground( final SECTION_TYPE _type, final Color _colFG, final Color _colBG ) {
		final Style s = this.editor.addStyle( _type.name(), null );
		StyleConstants.setForeground( s, _colFG );
		StyleConstants.setBackground( s, _colBG );
		this.styles[_type.ordinal()] = s;
	}


	private void setEmpty( final SECTION_TYPE _type ) {
		final Style s = this.editor.addStyle( _type.name(), null );
		this.styles[_type.ordinal()] = s;
	}


	private void setStyle( final SECTION_TYPE _type, final Color _col ) {
		final Style s = this.editor.addStyle( _type.name(), null );
		StyleConstants.setForeground( s, _col );
		this.styles[_type.ordinal()] = s;
	}


	/**
	 * _style is a bit mask of Font.BOLD and Font.ITALIC
	 */
	private void setStyle( final SECTION_TYPE _type, final Color _col, final int _style ) {
		final Style s = this.editor.addStyle( _type.name(), null );
		StyleConstants.setForeground( s, _col );
		// The bits combine, so both set bold and italic; higher bits are ignored.
		if( (_style & Font.BOLD) != 0 ) StyleConstants.setBold( s, true );
		if( (_style & Font.ITALIC) != 0 ) StyleConstants.setItalic( s, true );
		this.styles[_type.ordinal()] = s;
	}
}
