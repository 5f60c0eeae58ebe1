/*
 * Wraps a modal Swing JDialog owned by a script frame. The constructors store the parent, size and
 * title calls, and init resolves the parent, which it requires, and builds the dialog with layout,
 * icon, size and title. On windowClosed the dialog is marked CLOSED and the "@close" script event
 * is fired. callMethod2 handles its own method names and passes any other name to Lib_Java.mExec
 * together with the JDialog. show and hide set RUNNING, while close, dispose and the window
 * closing set CLOSED, after which every call is rejected.
 */
package org.quatevia.lib.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import org.quatevia.error.RuntimeError;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Java;

public class JMo_Swing_Dialog extends A_Swing_Object {

	/**
	 * mShow sets RUNNING on both show and hide, and mCloseFrame or windowClosed set CLOSED.
	 */
	protected enum STATE {
		CLOSED, PREPARED, RUNNING
	};

	/**
	 * Selects which dimension mSize writes; dialogs offer only the current and minimum size.
	 */
	private enum SIZE {
		CURRENT, MIN
	};

	private JDialog dialog = null;

	private final ArgCallBuffer par_parent;
	private final ArgCallBuffer par_dx;
	private final ArgCallBuffer par_dy;
	private final ArgCallBuffer par_title;
	private STATE               state = STATE.PREPARED;

	public JMo_Swing_Dialog( final Call parent ) {
		super();
		// The parent is always buffered, because init reads the resolved frame's JFrame as the
		// dialog owner.
		this.par_parent = new ArgCallBuffer( 0, parent );
		this.par_dx = null;
		this.par_dy = null;
		this.par_title = null;
	}

	public JMo_Swing_Dialog( final Call parent, final Call title ) {
		super();
		this.par_parent = new ArgCallBuffer( 0, parent );
		this.par_dx = null;
		this.par_dy = null;
		// A null title call leaves the title unset, so init skips setTitle.
		this.par_title = title == null ? null : new ArgCallBuffer( 1, title );
	}

	public JMo_Swing_Dialog( final Call parent, final Call dx, final Call dy ) {
		super();
		this.par_parent = new ArgCallBuffer( 0, parent );
		this.par_dx = new ArgCallBuffer( 1, dx );
		this.par_dy = new ArgCallBuffer( 2, dy );
		this.par_title = null;
	}

	public JMo_Swing_Dialog( final Call parent, final Call dx, final Call dy, final Call title ) {
		super();
		this.par_parent = new ArgCallBuffer( 0, parent );
		this.par_dx = new ArgCallBuffer( 1, dx );
		this.par_dy = new ArgCallBuffer( 2, dy );
		this.par_title = new ArgCallBuffer( 3, title );
	}

	@Override
	public Component getSwing() {
		return this.dialog;
	}

	@SuppressWarnings( "synthetic-access" )
	@Override
	public void init( final CallRuntime cr ) {
		final A_Swing_Frame parent = this.par_parent.init( cr, this, A_Swing_Frame.class );
		// The true flag makes the dialog modal, blocking input to the owner frame while it is
		// visible.
		this.dialog = new JDialog( parent.frame, true );

		final GridLayout l = new GridLayout( 0, 1 );
		this.dialog.setLayout( l );

		final ImageIcon img = new ImageIcon( this.getClass().getClassLoader().getResource( "jar/logo/jaymo_icon_256.png" ) );
		this.dialog.setIconImage( img.getImage() );

		if( this.par_dx != null && this.par_dy != null ) {
			final int width = Lib_Convert.getIntValue( cr, this.par_dx.init( cr, this, A_IntNumber.class ) );
			final int height = Lib_Convert.getIntValue( cr, this.par_dy.init( cr, this, A_IntNumber.class ) );
			this.dialog.setSize( width, height );
		}
		if( this.par_title != null ) {
			final String title = Lib_Convert.getStringValue( cr, this.par_title.init( cr, this, JMo_Str.class ) );
			this.dialog.setTitle( title );
		}

		// windowClosed fires after disposal, whether from mCloseFrame or from the close button
		// once mShow has set DISPOSE_ON_CLOSE, and it raises "@close" with Nil.
		this.dialog.addWindowListener( new WindowListener() {

			@Override
			public void windowOpened( final WindowEvent e ) {}


			@Override
			public void windowIconified( final WindowEvent e ) {}


			@Override
			public void windowDeiconified( final WindowEvent e ) {}


			@Override
			public void windowDeactivated( final WindowEvent e ) {}


			@Override
			public void windowClosing( final WindowEvent e ) {}


			@Override
			public void windowClosed( final WindowEvent e ) {
				JMo_Swing_Dialog.this.state = STATE.CLOSED;
				JMo_Swing_Dialog.this.eventRun( cr, "@close", Nil.NIL );
			}


			@Override
			public void windowActivated( final WindowEvent e ) {}
		} );
	}

	@Override
	public boolean validateEvent( final CallRuntime cr, final String event ) {
		switch( event ) {
			case "@close":
				return true;
		}
		return false;
	}

	@Override
	protected ObjectCallResult callEvent( final CallRuntime cr, final String event ) {
		return null;
	}

	@Override
	protected final I_Object callMethod2( final CallRuntime cr, final String method ) {

		// Once the dialog is closed, every method name fails, including close and show.
		if( this.state == STATE.CLOSED ) {
			throw new RuntimeError( cr, "Illegal Frame-Access", "This Dialog is already closed" );
		}
		else switch( method ) {
			case "add":
				for( final I_Object o : cr.argsVar( this, 1, 0 ) ) {
					final I_Swing_Object so = cr.argType( o, I_Swing_Object.class );
					this.dialog.getContentPane().add( so.getSwing() );
				}
				return this;
			// close and dispose are aliases and return Nil rather than the dialog.
			case "close":
			case "dispose":
				cr.argsNone();
				this.mCloseFrame( cr, true );
				return Nil.NIL;
			case "hide":
				this.mShow( cr, false );
				return this;
			case "pack":
				cr.argsNone();
				this.dialog.pack();
				return this;
			case "setTitle": {
				final String title = Lib_Convert.getStringValue( cr, cr.args( this, JMo_Str.class )[0] );
				this.dialog.setTitle( title );
				return this;
			}
			case "setSize":
				this.mSize( cr, SIZE.CURRENT );
				return this;
			case "setSizeMin":
				this.mSize( cr, SIZE.MIN );
				return this;
			case "show":
				this.mShow( cr, true );
				return this;
			default:
				// A Nil result becomes this dialog so calls can chain, and a null result is passed
				// through as null.
				final ObjectCallResult res = Lib_Java.mExec( cr, this.dialog, this.dialog.getClass(), method, this );
				if( res != null && res.obj == Nil.NIL ) return this;
				return res == null ? null : res.obj;
		}
	}

	/**
	 * With stateCheck only a RUNNING dialog may close, so calling close before show or hide raises
	 * "not running".
	 */
	protected void mCloseFrame( final CallRuntime cr, final boolean stateCheck ) {
		if( stateCheck ) switch( this.state ) {
			case CLOSED:
				throw new RuntimeError( cr, "Illegal Frame-Access", "This frame is closed." );
			case PREPARED:
				throw new RuntimeError( cr, "Illegal Frame-Access", "This frame is not running." );
			default:
		}
		this.dialog.dispose();
		this.state = STATE.CLOSED;
	}

	/**
	 * Centering on screen and DISPOSE_ON_CLOSE apply only while the state is not RUNNING; because
	 * hide also sets RUNNING, a show after hide keeps the current position.
	 */
	private void mShow( final CallRuntime cr, final boolean show ) {
		cr.argsNone();
		if( show && this.state != STATE.RUNNING ) {
			this.dialog.setLocationRelativeTo( null );
			this.dialog.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		}
		this.state = STATE.RUNNING;
		// For this modal dialog, setVisible(true) returns only once the dialog is hidden or
		// disposed.
		this.dialog.setVisible( show );
	}

	/**
	 * Clamps each dimension to at least 1 with a warning, e.g. (200, 0) becomes (200, 1).
	 */
	private JMo_Swing_Dialog mSize( final CallRuntime cr, final SIZE s ) {
		final I_Object[] args = cr.args( this, JMo_Int.class, JMo_Int.class );
		int dx = Lib_Convert.getIntValue( cr, args[0] );
		int dy = Lib_Convert.getIntValue( cr, args[1] );
		if( dx <= 0 || dy <= 0 ) {
			cr.warning( "Value out of bounds", "Minimum of 1 useful, got " + dx + "/" + dy );
			dx = Math.max( dx, 1 );
			dy = Math.max( dy, 1 );
		}
		switch( s ) {
			case CURRENT:
				this.dialog.setSize( dx, dy );
				break;
			case MIN:
				this.dialog.setMinimumSize( new Dimension( dx, dy ) );
				break;
		}
		return this;
	}
}
