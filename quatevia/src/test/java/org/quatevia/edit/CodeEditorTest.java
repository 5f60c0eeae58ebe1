/*
 * Drives a real CodeEditor inside a visible JFrame with synthetic key events, as a user would, and
 * checks its highlighting, undo and redo, indenting, marking of occurrences and renaming. Every
 * touch of Swing goes through edt. That helper runs the work on the event thread, rethrows its
 * exception on the test thread and then drains the queue once more, so the styling set off by a
 * change is done before anything is asserted. open replaces the frame of the current test, and the
 * AfterEach disposes the last one. Rename dialogs are modal, so dialogs answers them from a second
 * thread while the key press waits on the event thread.
 */
package org.quatevia.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.quatevia.edit.editor.CodeEditor;
import org.quatevia.runtime.HostBase;

/**
 * The editor's jobs, driven through a CodeEditor by key events, as a user would.
 */
@Timeout( 60 )
class CodeEditorTest {

	/**
	 * Text block indentation is stripped, so top-level lines start at column zero and nested lines
	 * keep their tabs. Tests find positions with indexOf, so each snippet they use must first
	 * occur where it is meant to.
	 */
	private static final String SAMPLE = """
		# count the greetings
		::Person(Str name)
			MAX = 3
			Int count = 0
			::greet(Str other)
				count = count + 1
				"count: ".add(count).print
		Person("Ada").greet("Bob")
		MAX.print
		2.5e3.print
		""";

	private JFrame		frame;
	private CodeEditor	editor;


	@AfterEach
	void close() throws Exception {
		// Runs on the event thread like every other Swing call here.
		CodeEditorTest.edt( () -> {
			this.frame.dispose();
			return null;
		} );
	}

	@Test
	void highlighting() throws Exception {
		this.open( CodeEditorTest.SAMPLE );
		// Each snippet is checked at its first occurrence. "Person(\"" is the call, styled TYPE,
		// unlike the definition "::Person". "count =" is the declaration. "3\n" is the value of
		// MAX.
		assertEquals( List.of( "COMMENT_LINE", "DEFINITION", "TYPE", "CONST", "VAR", "FUNCTION", "STRING", "NUMBER", "NUMBER" ),
			List.of( this.style( "# count" ), this.style( "::Person" ), this.style( "Person(\"" ), this.style( "MAX =" ), this.style( "count =" ),
				this.style( ".greet(\"" ), this.style( "\"count: \"" ), this.style( "3\n" ), this.style( "2.5e3" ) ) );
		// A change is styled too, once the document has told its listeners.
		this.caret( this.editor.getText().length() );
		this.type( "LIMIT.print" );
		assertEquals( "CONST", this.style( "LIMIT" ) );
	}

	@Test
	void undoRedo() throws Exception {
		this.open( "a = 1" );
		this.caret( 5 );
		this.type( "0" );
		this.type( "0" );
		// Each typed character is its own undo step, so one Ctrl+Z takes back only the second 0.
		this.key( KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK );
		this.state( "a = 10", 6 );
		this.key( KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK );
		this.state( "a = 100", 7 );
		this.key( KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK );
		this.key( KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK );
		// Once both steps are undone, the caret is expected at 0, not at the end where the typing
		// began.
		this.state( "a = 1", 0 );
		// Ctrl+Shift+Z redoes just as Ctrl+Y does.
		this.key( KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK );
		this.state( "a = 10", 6 );
	}

	@Test
	void indentOutdent() throws Exception {
		this.open( "x = 1\ny = 2\nz = 3" );
		CodeEditorTest.edt( () -> {
			// The selection runs from inside the first line to inside the second, and neither end
			// is at a line start.
			this.editor.select( 2, 8 );
			return null;
		} );
		this.key( KeyEvent.VK_TAB, 0 );
		// Both touched lines get a whole-line tab. The selection ends move with the tabs inserted
		// before them: end 8 becomes 10 and start 2 becomes 3.
		this.state( "\tx = 1\n\ty = 2\nz = 3", 10 );
		assertEquals( 3, this.editor.getSelectionStart() );
		this.key( KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK );
		this.state( "x = 1\ny = 2\nz = 3", 8 );
		assertEquals( 2, this.editor.getSelectionStart() );

		// Tab on a blank line indents it like the line above; elsewhere it is a plain tab.
		this.open( "\t\tx = 1\n\n" );
		// Offset 8 is the start of the empty second line, below a line with two tabs.
		this.caret( 8 );
		this.key( KeyEvent.VK_TAB, 0 );
		this.state( "\t\tx = 1\n\t\t\n", 10 );
		// Offset 3 lies right after the x of the first line, which is not blank.
		this.caret( 3 );
		this.key( KeyEvent.VK_TAB, 0 );
		this.state( "\t\tx\t = 1\n\t\t\n", 4 );
	}

	@Test
	void occurrences() throws Exception {
		this.open( CodeEditorTest.SAMPLE );
		final String s = CodeEditorTest.SAMPLE;
		// Adding 2 puts the caret inside the declared name. The string "count: " holds the same
		// letters but is not expected among the marks.
		this.caret( s.indexOf( "count = 0" ) + 2 );
		assertEquals( CodeEditorTest.at( s, "count = 0", "count = count", "count + 1", "count)" ), this.marked() );
		this.caret( s.indexOf( "Person(\"" ) );
		assertEquals( CodeEditorTest.at( s, "Person(Str", "Person(\"" ), this.marked() );
		// Adding 5 puts the caret just after "greet", which still counts as being on the name.
		this.caret( s.indexOf( "greet(\"" ) + 5 );
		assertEquals( CodeEditorTest.at( s, "greet(Str", "greet(\"" ), this.marked() );
	}

	@Test
	void rename() throws Exception {
		this.open( CodeEditorTest.SAMPLE );
		// Every use of the variable is renamed, but the text inside the string "count: " stays as
		// it is.
		String expected = CodeEditorTest.SAMPLE.replace( "Int count", "Int total" ).replace( "count = count", "total = total" ).replace( "add(count)", "add(total)" );
		this.renameAt( "count + 1", "total", expected );
		// Each rename builds on the text the last one left, so expected carries all earlier
		// renames.
		this.renameAt( "MAX.", "LIMIT", expected = expected.replace( "MAX", "LIMIT" ) );
		this.renameAt( "Person(\"", "Guest", expected = expected.replace( "Person", "Guest" ) );
		this.renameAt( "greet(Str", "welcome", expected.replace( "greet(", "welcome(" ) );
	}

	@Test
	void renameInvalid() throws Exception {
		this.open( CodeEditorTest.SAMPLE );
		this.caret( CodeEditorTest.SAMPLE.indexOf( "Person" ) );
		// The answer null only confirms the error message that follows the invalid lower-case
		// name.
		final List<String> dialogs = this.dialogs( () -> this.press( KeyEvent.VK_F2, 0 ), "person", null );
		assertEquals( List.of( "New name for type", "Invalid name for type: person" ), dialogs );
		// A refused rename leaves both the text and the caret untouched.
		this.state( CodeEditorTest.SAMPLE, CodeEditorTest.SAMPLE.indexOf( "Person" ) );
	}


	/** The start offsets of the snippets in s, each with the name it starts with. */
	private static List<String> at( final String s, final String... snippets ) {
		final List<String> list = new ArrayList<>();
		for( final String snippet : snippets )
			list.add( s.indexOf( snippet ) + ":" + snippet.split( "[^A-Za-z]" )[0] );
		return list;
	}

	private static <T> T edt( final Callable<T> c ) throws Exception {
		// Holders let the lambda hand back its result and exception, since it cannot assign
		// locals. A null result is stored too, so get(0) works for void jobs.
		final List<T> result = new ArrayList<>();
		final Exception[] error = new Exception[1];
		SwingUtilities.invokeAndWait( () -> {
			try {
				result.add( c.call() );
			}
			catch( final Exception e ) {
				error[0] = e;
			}
		} );
		// The error is rethrown on the calling thread, so a failure inside the job fails the test.
		if( error[0] != null ) throw error[0];
		// Lets the styling that the change queued run.
		SwingUtilities.invokeAndWait( () -> {} );
		return result.get( 0 );
	}

	private void caret( final int pos ) throws Exception {
		CodeEditorTest.edt( () -> {
			this.editor.setCaretPosition( pos );
			return null;
		} );
	}

	/**
	 * Runs the action while answering the dialogs that it opens in turn: a text goes into an input
	 * dialog, null only presses OK. Returns the dialogs' messages.
	 */
	private List<String> dialogs( final Runnable action, final String... answers ) throws Exception {
		final List<String> messages = new ArrayList<>();
		// action blocks the event thread while its modal dialog is open. The driver's edt calls
		// still get through, because the modal loop keeps handling events. For each answer, the
		// driver polls every 20 ms until a dialog built on a JOptionPane is showing.
		final Thread driver = new Thread( () -> {
			try {
				for( final String answer : answers )
					for( boolean done = false; !done; Thread.sleep( 20 ) )
						done = CodeEditorTest.edt( () -> {
							for( final Window w : Window.getWindows() )
								if( w instanceof JDialog && w.isShowing() && ((JDialog)w).getContentPane().getComponent( 0 ) instanceof JOptionPane ) {
									final JOptionPane pane = (JOptionPane)((JDialog)w).getContentPane().getComponent( 0 );
									messages.add( pane.getMessage().toString() );
									// Fills the input field only for a text answer, then clicks
									// the button that HostBase.find returns.
									if( answer != null ) HostBase.find( pane, JTextField.class ).setText( answer );
									HostBase.find( pane, JButton.class ).doClick();
									return true;
								}
							return false;
						} );
			}
			catch( final Exception e ) {
				// A failure in the driver is recorded as a message, so it shows up in the test's
				// assertion.
				messages.add( e.toString() );
			}
		} );
		// As a daemon, a driver still waiting cannot keep the JVM alive after the test.
		driver.setDaemon( true );
		driver.start();
		CodeEditorTest.edt( () -> {
			action.run();
			return null;
		} );
		// After 5 seconds the messages gathered so far are returned, and the count check catches a
		// dialog that never came.
		driver.join( 5000 );
		return messages;
	}

	/** Presses and releases a key, the modifiers held, then releases the modifiers. */
	private void key( final int code, final int modifiers ) throws Exception {
		CodeEditorTest.edt( () -> {
			this.press( code, modifiers );
			return null;
		} );
	}

	private void press( final int code, final int modifiers ) {
		// Only pressed and released events are sent, with no typed event, so only key bindings
		// react and no character is inserted.
		for( final int id : new int[]{ KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED } )
			this.editor.dispatchEvent( new KeyEvent( this.editor, id, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED ) );
		// Then presses and releases both Shift and Control with no mask, even if only one was
		// held. The recursive call stops at once because its modifiers are 0.
		if( modifiers != 0 ) for( final int modifier : new int[]{ KeyEvent.VK_SHIFT, KeyEvent.VK_CONTROL } )
			this.press( modifier, 0 );
	}

	/** The names under which the runs of OCCUR background start. */
	private List<String> marked() {
		final Color occur = StyleConstants.getBackground( this.editor.getStyle( "OCCUR" ) );
		final String text = this.editor.getText();
		final List<String> list = new ArrayList<>();
		for( int i = 0; i < text.length(); i++ ) {
			final AttributeSet a = this.editor.getStyledDocument().getCharacterElement( i ).getAttributes();
			// A character only starts a run when the one before it lacks the OCCUR background, so
			// each marked name is reported once.
			final boolean before = i > 0 && occur.equals( this.editor.getStyledDocument().getCharacterElement( i - 1 ).getAttributes().getAttribute( StyleConstants.Background ) );
			if( occur.equals( a.getAttribute( StyleConstants.Background ) ) && !before ) list.add( i + ":" + text.substring( i ).split( "[^A-Za-z]" )[0] );
		}
		return list;
	}

	private void open( final String text ) throws Exception {
		// Lets one test open a second text, as indentOutdent does.
		if( this.frame != null ) this.close();
		CodeEditorTest.edt( () -> {
			this.frame = new JFrame();
			this.editor = new CodeEditor( text );
			this.frame.add( this.editor );
			this.frame.setSize( 400, 300 );
			this.frame.setVisible( true );
			return null;
		} );
	}

	/**
	 * Puts the caret into the snippet's name, presses F2 and enters the new name: the text must then be
	 * the expected one, the caret where it was.
	 */
	private void renameAt( final String snippet, final String newName, final String expected ) throws Exception {
		// Adding 1 puts the caret inside the name's first letter, and the assertion below expects
		// it there again after the rename.
		final int caret = this.editor.getText().indexOf( snippet ) + 1;
		this.caret( caret );
		// A valid name opens just the input dialog, and no error follows.
		assertEquals( 1, this.dialogs( () -> this.press( KeyEvent.VK_F2, 0 ), newName ).size() );
		this.state( expected, caret );
	}

	private void state( final String text, final int caret ) {
		assertEquals( text, this.editor.getText() );
		assertEquals( caret, this.editor.getCaretPosition() );
	}

	/** The name of the style at the snippet's start. */
	private String style( final String snippet ) {
		final int pos = this.editor.getText().indexOf( snippet );
		// The NameAttribute holds the name of the style applied at that offset.
		return (String)this.editor.getStyledDocument().getCharacterElement( pos ).getAttributes().getAttribute( StyleConstants.NameAttribute );
	}

	/** Types the text key by key. */
	private void type( final String text ) throws Exception {
		// Each character gets its own edt round, so the styling queued by every keystroke runs
		// before the next one.
		for( final char c : text.toCharArray() )
			CodeEditorTest.edt( () -> {
				this.editor.dispatchEvent( new KeyEvent( this.editor, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c ) );
				this.editor.dispatchEvent( new KeyEvent( this.editor, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar( c ), c ) );
				return null;
			} );
	}

}
