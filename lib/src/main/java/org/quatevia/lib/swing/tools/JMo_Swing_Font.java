/*
 * Builds a plain AWT font from a script name and point size. The constructor buffers both
 * arguments, and init resolves them, checks the size and creates the Font that getFont returns;
 * before init, getFont returns null.
 */
package org.quatevia.lib.swing.tools;

import java.awt.Font;

import org.quatevia.lib.font.JMo_Font;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.atom.I_IntNumber;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Error;

/**
 * A plain font of a name and a point size.
 */
public class JMo_Swing_Font extends JMo_Font {

	private final ArgCallBuffer	name;
	private final ArgCallBuffer	size;
	private Font				font	= null;


	public JMo_Swing_Font( final Call name, final Call size ) {
		this.name = new ArgCallBuffer( 0, name );
		this.size = new ArgCallBuffer( 1, size );
	}


	@Override
	public Font getFont() {
		return this.font;
	}

	@Override
	public void init( final CallRuntime cr ) {
		final String n = this.name.init( cr, this, JMo_Str.class ).rawString();
		final int s = Lib_Convert.toInt( cr, this.size.init( cr, this, I_IntNumber.class ) );
		// Checks the size against the minimum of 1 before the Font is made.
		Lib_Error.ifTooSmall( cr, 1, s );
		this.font = new Font( n, Font.PLAIN, s );
	}

}
