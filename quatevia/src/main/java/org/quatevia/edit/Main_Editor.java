/*
 * Starts a standalone window holding the code editor, filled with a sample script.
 */
package org.quatevia.edit;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.quatevia.edit.editor.CodeEditor;

/**
 * Opens a window with the code editor and a short sample script.
 */
public class Main_Editor {

	/**
	 * The sample mixes a type, a constant, a variable, a method, a loop, a character, a block
	 * comment and a decimal, so the editor has varied code to style.
	 */
	private static final String SAMPLE = """
		# A person who greets
		::Person(Str name)
			MAX_GREETINGS = 3
			Int count = 0

			::greet(Str other)
				count = count + 1
				"Hello ".add(other).add(", I am ").add(name).print
				count.print

		Person("Ada").greet("Bob")
		MAX_GREETINGS.times
			it.print
		'x'.print
		/* 2.5 is a decimal number */
		2.5.print
		""";


	public static void main( final String[] args ) {
		// The window is built on the Swing event thread.
		SwingUtilities.invokeLater( () -> {
			final JFrame frame = new JFrame( "Quatevia editor: F2 renames the name under the caret" );
			frame.add( new JScrollPane( new CodeEditor( Main_Editor.SAMPLE ) ) );
			// DISPOSE_ON_CLOSE frees the window without calling System.exit.
			frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
			frame.setSize( 640, 480 );
			frame.setLocationRelativeTo( null );
			frame.setVisible( true );
		} );
	}

}
