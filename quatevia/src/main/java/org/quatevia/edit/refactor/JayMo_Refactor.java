/*
 * Finds and renames identifiers in JayMo source text at a cursor position. Both public methods go
 * through iScanAndSearch: scan styles a fresh RefactorDocument to find the section under the
 * cursor, only name-bearing section types continue, iSearchType cuts out the identifier touching
 * the cursor, and iGetType classifies it by spelling and section type. The resulting document,
 * name and kind then feed either the occurrence search or, after the user enters a new name that
 * passes the naming check, a rename. Each call rescans the whole code.
 */
package org.quatevia.edit.refactor;

import de.mn77.base.data.constant.CONDITION;
import de.mn77.base.data.group.Group3;
import de.mn77.base.data.group.Group4;
import de.mn77.base.data.group.Section;
import de.mn77.lib.swing.DIALOG_TYPE;
import de.mn77.lib.swing.Lib_SwingDialog;

import java.awt.Component;
import java.util.ArrayList;

import org.quatevia.edit.editor.styler.Scanner;
import org.quatevia.edit.editor.styler.styles.SECTION_TYPE;
import org.quatevia.edit.lib.Lib_IDE;
import org.quatevia.util.Lib_Comply;

/**
 * Refactoring for JayMo-Code. Finds and renames: - types - variables - constants - functions.
 */
public class JayMo_Refactor {

	/**
	 * Returns a list of occurrences of the name at the pointer position.
	 */
	public static ArrayList<Section> occurrences( final String _code, final int _pointerPos ) {
		// Returns null when the cursor is not on a refactorable name; otherwise the scanned
		// document lists the places of that name for its kind.
		final Group3<RefactorDocument,String,REFACTOR> sr = JayMo_Refactor.iScanAndSearch( _code, _pointerPos );
		if( sr == null ) return null;
		return sr.o1.getOccurences( sr.o3, sr.o2 );
	}


	/**
	 * Returns the modified document content.
	 */
	public static String rename( final Component _panel, final String _code, final int _pointerPos ) {
		final Group3<RefactorDocument,String,REFACTOR> sr = JayMo_Refactor.iScanAndSearch( _code, _pointerPos );
		if( sr == null ) return null;

		// A null result means no change: the user cancelled the dialog, the new name failed the
		// naming check, or the kind was none of the four handled here.
		if( sr.o3 == REFACTOR.TYPE ) {
			final String name_new = Lib_SwingDialog.input( _panel, "Refactoring type", "New name for type", sr.o2 );
			if( name_new == null ) return null;
			if( !Lib_Comply.checkTypeName( name_new ) ) {
				Lib_SwingDialog.okay( _panel, DIALOG_TYPE.ERROR, "Name convention error", "Invalid name for type: " + name_new );
				return null;
			}
			return sr.o1.renameType( sr.o2, name_new );
		} else if( sr.o3 == REFACTOR.FUNCTION ) {
			final String name_new = Lib_SwingDialog.input( _panel, "Refactoring function", "New name for function", sr.o2 );
			if( name_new == null ) return null;
			if( !Lib_Comply.checkFunctionName( name_new, CONDITION.MAYBE ) ) {
				Lib_SwingDialog.okay( _panel, DIALOG_TYPE.ERROR, "Name convention error", "Invalid name for function: " + name_new );
				return null;
			}
			return sr.o1.renameFunction( sr.o2, name_new );
		} else if( sr.o3 == REFACTOR.VARIABLE ) {
			final String name_new = Lib_SwingDialog.input( _panel, "Refactoring variable", "New name for variable", sr.o2 );
			if( name_new == null ) return null;
			// Variables and constants accept a name that fits either convention, so a variable can
			// be renamed to a constant-style name and back.
			if( !Lib_Comply.checkVarName( name_new ) && !Lib_Comply.checkConstName( name_new ) ) {
				Lib_SwingDialog.okay( _panel, DIALOG_TYPE.ERROR, "Name convention error", "Invalid name for variable: " + name_new );
				return null;
			}
			return sr.o1.renameVar( sr.o2, name_new );
		} else if( sr.o3 == REFACTOR.CONSTANT ) {
			final String name_new = Lib_SwingDialog.input( _panel, "Refactoring constant", "New name for constant", sr.o2 );
			if( name_new == null ) return null;
			if( !Lib_Comply.checkVarName( name_new ) && !Lib_Comply.checkConstName( name_new ) ) {
				Lib_SwingDialog.okay( _panel, DIALOG_TYPE.ERROR, "Name convention error", "Invalid name for constant: " + name_new );
				return null;
			}
			return sr.o1.renameConst( sr.o2, name_new );
		}
		return null;
	}


	private static boolean iForbidden( final String _word ) {
		// Preserve magic variables in all areas!
		if( Lib_IDE.isMagicVariable( _word ) ) return true;
		// Preserve atomic types in all areas
		if( Lib_IDE.isAtomicWord( _word ) ) return true;
		return false;
	}


	private static REFACTOR iGetType( final String _word, final SECTION_TYPE _type ) {
		// Examples: "MAX_1" equals its upper-case form and starts with a capital, so CONSTANT;
		// "123" also equals it but gives UNKNOWN; "Foo" is TYPE; "foo" is FUNCTION in a FUNCTION
		// or LOOP_FUNCTION section and VARIABLE elsewhere; "_x" is FUNCTION only in a DEFINITION,
		// since that check comes before the lower-case test.
		if( _word.length() == 0 || JayMo_Refactor.iForbidden( _word ) ) return REFACTOR.UNKNOWN;
		final char start = _word.charAt( 0 );
		final boolean isType = start >= 'A' && start <= 'Z';
		if( _word.equals( _word.toUpperCase() ) ) return isType ? REFACTOR.CONSTANT : REFACTOR.UNKNOWN;
		if( isType ) return REFACTOR.TYPE;
		// names in definitions are always functions
		if( _type == SECTION_TYPE.DEFINITION ) return REFACTOR.FUNCTION;
		return start >= 'a' && start <= 'z' ? _type == SECTION_TYPE.FUNCTION || _type == SECTION_TYPE.LOOP_FUNCTION ? REFACTOR.FUNCTION : REFACTOR.VARIABLE : REFACTOR.UNKNOWN;
	}


	private static Group3<RefactorDocument,String,REFACTOR> iScanAndSearch( final String _code, final int _pointerPos ) {
		final Group4<Integer,Integer,SECTION_TYPE,RefactorDocument> scanResult = JayMo_Refactor.scan( _code, _pointerPos );
		final SECTION_TYPE type = scanResult.o3;
		// EVENT passes here too and is then classified only by iGetType's spelling rules.
		switch( type ) {
			case DEFINITION:
			case FUNCTION:
			case LOOP_FUNCTION:
			case EVENT:
			case TYPE:
			case CONST:
			case VAR:
				break;
			default:
				return null;
		}

		final String word_full = _code.substring( scanResult.o1, scanResult.o1 + scanResult.o2 );
		final int pointerPos_word = _pointerPos - scanResult.o1;
		final Group3<REFACTOR,Integer,Integer> search = JayMo_Refactor.iSearchType( word_full, pointerPos_word, type );
		final String word = word_full.substring( search.o2, search.o3 );

		if( search.o1 == REFACTOR.UNKNOWN || word.length() == 0 ) return null;
		return new Group3<>( scanResult.o4, word, search.o1 );
	}


	private static int iSearchEnd( final String _code, final int _pos ) {
		for( int pos = _pos; pos < _code.length(); pos++ ) {
			final char c = _code.charAt( pos );
			// Only ASCII letters, digits and underscore count as name characters; anything else
			// ends the word.
			if( (c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && (c < '0' || c > '9') && c != '_' ) return pos;
		}
		return _code.length();
	}


	private static Group3<REFACTOR,Integer,Integer> iSearchType( final String _code, final int _pos, final SECTION_TYPE _type ) {
		// Starts at the character left of the cursor and walks back to the first non-name
		// character. For "foo.bar" with the cursor at 5 the walk stops at the dot (3), giving
		// "bar" (4 to 7); with the cursor at 3 it never stops and falls through to "foo" (0 to 3).
		for( int pos = _pos - 1; pos >= 0; pos-- ) {
			final char c = _code.charAt( pos );
			if( (c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && (c < '0' || c > '9') && c != '_' ) {
				final int end = JayMo_Refactor.iSearchEnd( _code, pos + 1 );
				final String word = _code.substring( pos + 1, end );
				final REFACTOR type = JayMo_Refactor.iGetType( word, _type );
				return new Group3<>( type, pos + 1, end );
			}
		}
		// No separator before the cursor, so the name starts at the section's beginning; this also
		// covers a cursor at 0.
		final int end = JayMo_Refactor.iSearchEnd( _code, 0 );
		final String word = _code.substring( 0, end );
		final REFACTOR type = JayMo_Refactor.iGetType( word, _type );
		return new Group3<>( type, 0, end );
	}


	private static Group4<Integer,Integer,SECTION_TYPE,RefactorDocument> scan( final String _code, final int _pointerPos ) {
		final RefactorDocument doc = new RefactorDocument( _code );
		final RefactorStyles style = new RefactorStyles();
		final Scanner scan = new Scanner( doc, style );
		scan.update();

		// The start, length and type of the section at the cursor become o1, o2 and o3, which
		// iScanAndSearch uses to cut the section text.
		final Group3<Integer,Integer,SECTION_TYPE> section = doc.getAt( _pointerPos );
		return new Group4<>( section.o1, section.o2, section.o3, doc );
	}
}
