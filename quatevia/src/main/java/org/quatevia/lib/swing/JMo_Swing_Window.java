package org.quatevia.lib.swing;

import javax.swing.WindowConstants;

import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * A window with a parent frame, which closes it together with itself.
 */
public class JMo_Swing_Window extends A_Swing_Frame {

	public JMo_Swing_Window( final Call parent ) {
		super( parent );
	}

	public JMo_Swing_Window( final Call parent, final Call title ) {
		super( parent, title );
	}

	public JMo_Swing_Window( final Call parent, final Call dx, final Call dy ) {
		super( parent, dx, dy );
	}

	public JMo_Swing_Window( final Call parent, final Call dx, final Call dy, final Call title ) {
		super( parent, dx, dy, title );
	}

	@Override
	public boolean validateEvent( final CallRuntime cr, final String event ) {
		return false;
	}

	/**
	 * "run" shows the frame; a close by its window decoration disposes it.
	 */
	@Override
	protected I_Object callMethod3( final CallRuntime cr, final String method ) {
		if( !method.equals( "run" ) )
			return null;
		cr.argsNone();
		this.setRunState( cr, true );
		this.frame.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		this.frame.setVisible( true );
		return this;
	}

}
