/*
 * Wraps a Swing JFrame as an abstract script-level window whose subclasses handle the method names
 * it does not. The constructors store the parent, size and title calls, and init resolves them,
 * builds the frame and registers it with its parent frame. A window listener then runs cleanUp
 * once the frame is closed. callMethod2 dispatches script method names and hands unknown ones to
 * callMethod3. The STATE field moves from PREPARED to RUNNING through setRunState, then to CLOSED
 * through closeFrame or cleanUp, after which every call is rejected.
 */
package org.quatevia.lib.swing;

import de.mn77.base.error.Err;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.quatevia.error.RuntimeError;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;

public abstract class A_Swing_Frame extends A_Swing_Object {

	/**
	 * Only setRunState moves to RUNNING; closeFrame and cleanUp move to CLOSED, after which
	 * callMethod2 rejects every call.
	 */
	protected enum STATE {
		PREPARED, RUNNING, CLOSED
	};

	/**
	 * Selects which dimension mSize writes; callMethod2 maps no method name to MAX.
	 */
	private enum SIZE {
		CURRENT, MIN, MAX
	};

	/**
	 * Constructor arguments held until init resolves them; the index given to ArgCallBuffer
	 * matches the argument's position in the constructor call.
	 */
	private final ArgCallBuffer par_parent;
	private final ArgCallBuffer par_dx;
	private final ArgCallBuffer par_dy;
	private final ArgCallBuffer par_title;
	/**
	 * Null until init runs, so getSwing returns null and callMethod2 cannot work before init.
	 */
	protected JFrame            frame = null;
	private STATE               state = STATE.PREPARED;

	/**
	 * Created on the first registerFrame call; cleanUp hides and disposes every frame held here.
	 */
	private ArrayList<JFrame> childs = null; // Used for disposing children

	public A_Swing_Frame( final Call parent ) {
		// A null parent marks a top-level frame, for which cleanUp asks the application to check
		// whether it can exit.
		this.par_parent = parent == null ? null : new ArgCallBuffer( 0, parent );
		this.par_dx = null;
		this.par_dy = null;
		this.par_title = null;
	}

	public A_Swing_Frame( final Call parent, final Call title ) {
		this.par_parent = parent == null ? null : new ArgCallBuffer( 0, parent );
		this.par_dx = null;
		this.par_dy = null;
		this.par_title = new ArgCallBuffer( 1, title );
	}

	public A_Swing_Frame( final Call parent, final Call dx, final Call dy ) {
		this.par_parent = parent == null ? null : new ArgCallBuffer( 0, parent );
		this.par_dx = new ArgCallBuffer( 1, dx );
		this.par_dy = new ArgCallBuffer( 2, dy );
		this.par_title = null;
	}

	public A_Swing_Frame( final Call parent, final Call dx, final Call dy, final Call title ) {
		this.par_parent = parent == null ? null : new ArgCallBuffer( 0, parent );
		this.par_dx = new ArgCallBuffer( 1, dx );
		this.par_dy = new ArgCallBuffer( 2, dy );
		this.par_title = new ArgCallBuffer( 3, title );
	}

	@Override
	public Component getSwing() {
		return this.frame;
	}

	@SuppressWarnings( "synthetic-access" )
	@Override
	public void init( final CallRuntime cr ) {
		this.frame = new JFrame();
		if( this.par_parent != null ) {
			// The child frame is recorded in the resolved parent, so closing the parent also
			// disposes this frame.
			final A_Swing_Frame parent = this.par_parent.init( cr, this, A_Swing_Frame.class );
			if( parent != null ) parent.registerFrame( this.frame );
		}

		// Zero rows with one column lets the grid grow by one row per added component, stacking
		// them vertically.
		final GridLayout l = new GridLayout( 0, 1 );
		this.frame.setLayout( l );

		final ImageIcon img = new ImageIcon( this.getClass().getClassLoader().getResource( "jar/logo/jaymo_icon_256.png" ) );
		this.frame.setIconImage( img.getImage() );

		// Size is set only when both dimensions were given, which the dx/dy constructors always
		// do.
		if( this.par_dx != null && this.par_dy != null ) {
			final int width = Lib_Convert.getIntValue( cr, this.par_dx.init( cr, this, A_IntNumber.class ) );
			final int height = Lib_Convert.getIntValue( cr, this.par_dy.init( cr, this, A_IntNumber.class ) );
			this.frame.setSize( width, height );
		}
		if( this.par_title != null ) {
			final String title = Lib_Convert.getStringValue( cr, this.par_title.init( cr, this, JMo_Str.class ) );
			this.frame.setTitle( title );
		}

		// Only windowClosed does work, running cleanUp with the runtime captured from init.
		this.frame.addWindowListener( new WindowListener() {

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
				A_Swing_Frame.this.cleanUp( cr );
			}


			@Override
			public void windowActivated( final WindowEvent e ) {}
		} );
	}

	@Override
	protected final I_Object callMethod2( final CallRuntime cr, final String method ) {

		// A second close also fails here, before closeFrame's own state check is reached.
		if( this.state == STATE.CLOSED ) {
			throw new RuntimeError( cr, "Illegal Frame-Access", "This Frame is already closed" );
		}
		else switch( method ) {
			case "add":
				// Each variable argument must be a Swing object, and its component is appended to
				// the content pane in argument order.
				for( final I_Object o : cr.argsVar( this, 1, 0 ) ) {
					final I_Swing_Object so = cr.argType( o, I_Swing_Object.class );
					this.frame.getContentPane().add( so.getSwing() );
				}
				return this;
			case "close":
				cr.argsNone();
				this.closeFrame( cr, true );
				return Nil.NIL;
			case "getTitle":
				cr.argsNone();
				return new JMo_Str( this.frame.getTitle() );
			case "maximize":
				cr.argsNone();
				// OR keeps the existing state bits, such as iconified, while adding maximized in
				// both directions.
				this.frame.setExtendedState( this.frame.getExtendedState() | JFrame.MAXIMIZED_BOTH );
				return this;
			case "pack":
				cr.argsNone();
				this.frame.pack();
				return this;
			case "setTitle": {
				final String title = Lib_Convert.getStringValue( cr, cr.args( this, JMo_Str.class )[0] );
				this.frame.setTitle( title );
				return this;
			}
			case "setSize":
				this.mSize( cr, SIZE.CURRENT );
				return this;
			case "setSizeMin":
				this.mSize( cr, SIZE.MIN );
				return this;
			default:
				return this.callMethod3( cr, method );
		}
	}

	protected abstract I_Object callMethod3( CallRuntime cr, String method );

	/**
	 * Disposes all registered children and then this frame, and only a frame without a parent
	 * triggers the application's exit check.
	 */
	protected void cleanUp( final CallRuntime cr ) {
		this.state = STATE.CLOSED;
		if( this.childs != null ) {
			for( final JFrame f : this.childs ) {
				f.setVisible( false );
				f.dispose();
			}
		}
		this.frame.dispose();
		if( this.par_parent == null ) cr.getApp().checkExit( true );
	}

	/**
	 * With stateCheck only a RUNNING frame may close; false skips the check, so any state,
	 * including CLOSED, ends disposed and CLOSED.
	 */
	protected void closeFrame( final CallRuntime cr, final boolean stateCheck ) {
		if( stateCheck ) switch( this.state ) {
			case PREPARED:
				throw new RuntimeError( cr, "Illegal Frame-Access", "This frame is not running." );
			case CLOSED:
				throw new RuntimeError( cr, "Illegal Frame-Access", "This frame is already closed." );
			default:
		}
		this.frame.dispose();
		this.state = STATE.CLOSED;
	}

	protected boolean isRunning() {
		return this.state == STATE.RUNNING;
	}

	/**
	 * With stateCheck only a PREPARED frame may start; without it even a CLOSED frame becomes
	 * RUNNING again.
	 */
	protected void setRunState( final CallRuntime cr, final boolean stateCheck ) {
		if( stateCheck ) switch( this.state ) {
			case RUNNING:
				throw new RuntimeError( cr, "Illegal Frame-Access", "This frame is already running." );
			case CLOSED:
				throw new RuntimeError( cr, "Illegal Frame-Access", "This frame is closed." );
			default:
		}
		this.state = STATE.RUNNING;
	}

	/**
	 * Reads two ints and clamps each to at least 1 with a warning, e.g. (0, 300) becomes (1, 300)
	 * and (-5, -5) becomes (1, 1).
	 */
	private A_Swing_Frame mSize( final CallRuntime cr, final SIZE s ) {
		final I_Object[] args = cr.args( this, JMo_Int.class, JMo_Int.class );
		int dx = Lib_Convert.getIntValue( cr, args[0] );
		int dy = Lib_Convert.getIntValue( cr, args[1] );
		if( dx < 1 || dy < 1 ) {
			cr.warning( "Value out of bounds", "Minimum of 1 useful, got " + dx + "/" + dy );
			dx = Math.max( dx, 1 );
			dy = Math.max( dy, 1 );
		}
		switch( s ) {
			case CURRENT:
				this.frame.setSize( dx, dy );
				break;
			case MIN:
				this.frame.setMinimumSize( new Dimension( dx, dy ) );
				break;
			case MAX:
				this.frame.setMaximumSize( new Dimension( dx, dy ) );
				break;
		}
		return this;
	}

	/**
	 * Called on the parent from a child's init; Err.ifNull is applied before the frame is added to
	 * the list.
	 */
	private void registerFrame( final JFrame frame ) {
		Err.ifNull( frame );
		if( this.childs == null ) //
			this.childs = new ArrayList<>();
		this.childs.add( frame );
	}

}
