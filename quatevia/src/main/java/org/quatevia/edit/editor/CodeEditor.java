package org.quatevia.edit.editor;

import de.mn77.base.data.group.Section;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.quatevia.edit.editor.funcs.Fn_UndoRedo;
import org.quatevia.edit.editor.funcs.Lib_IndentOutdent;
import org.quatevia.edit.editor.styler.Scanner;
import org.quatevia.edit.editor.styler.styles.SECTION_TYPE;
import org.quatevia.edit.editor.styler.styles.Styles;
import org.quatevia.edit.refactor.JayMo_Refactor;

/**
 * Text pane for script code: highlights the code, marks the occurrences of the name under the
 * caret, undoes and redoes (Ctrl+Z, Ctrl+Y, Ctrl+Shift+Z), indents (Tab) and outdents (Shift+Tab)
 * lines and renames the name under the caret (F2).
 */
public class CodeEditor extends JTextPane {

	private static final long	serialVersionUID	= 1L;

	private final Styles			styles				= new Styles();
	private final Scanner			scanner;
	private final Fn_UndoRedo	history				= new Fn_UndoRedo();
	/** True while a refresh is queued, so that many changes cause one. */
	private boolean				refreshQueued		= false;


	/**
	 * The text is the first state that undo returns to; the caret starts at its beginning.
	 */
	public CodeEditor( final String text ) {
		this.styles.initStyles( this );
		this.scanner = new Scanner( this.getStyledDocument(), this.styles );
		this.setText( text );
		this.setCaretPosition( 0 );
		this.history.init( this );
		this.iRefresh();

		// Styling changes the document, which a document listener must not do itself.
		this.getDocument().addDocumentListener( new DocumentListener() {
			@Override public void changedUpdate( final DocumentEvent e ) {}
			@Override public void insertUpdate( final DocumentEvent e ) { CodeEditor.this.iRefreshLater(); }
			@Override public void removeUpdate( final DocumentEvent e ) { CodeEditor.this.iRefreshLater(); }
		} );
		this.addCaretListener( e -> this.iRefreshLater() );

		this.iBind( "TAB", "indent", () -> {
			if( !Lib_IndentOutdent.indent( this, false ) ) this.replaceSelection( "\t" );
		} );
		this.iBind( "shift TAB", "outdent", () -> Lib_IndentOutdent.outdent( this ) );
		this.iBind( "F2", "rename", this::iRename );
	}


	private void iBind( final String key, final String name, final Runnable action ) {
		this.getInputMap().put( KeyStroke.getKeyStroke( key ), name );
		this.getActionMap().put( name, new AbstractAction() {
			private static final long serialVersionUID = 1L;
			@Override public void actionPerformed( final ActionEvent e ) { action.run(); }
		} );
	}

	/**
	 * Styles the whole text anew, which also clears the old marks, then marks the occurrences of the
	 * name under the caret.
	 */
	private void iRefresh() {
		this.refreshQueued = false;
		this.scanner.update();
		final ArrayList<Section> occurrences = JayMo_Refactor.occurrences( this.getText(), this.getCaretPosition() );
		if( occurrences != null ) for( final Section s : occurrences )
			this.getStyledDocument().setCharacterAttributes( s.start, s.end - s.start, this.styles.styles[SECTION_TYPE.OCCUR.ordinal()], false );
	}

	private void iRefreshLater() {
		if( this.refreshQueued ) return;
		this.refreshQueued = true;
		SwingUtilities.invokeLater( this::iRefresh );
	}

	private void iRename() {
		final String result = JayMo_Refactor.rename( this, this.getText(), this.getCaretPosition() );
		if( result == null ) return;
		final int caret = this.getCaretPosition();
		this.setText( result );
		this.setCaretPosition( Math.min( caret, result.length() ) );
		this.history.add();
	}

}
