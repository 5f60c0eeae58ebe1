package org.quatevia.runtime;

import java.awt.Frame;
import java.util.Arrays;

/**
 * The running program. The host says how it ends, so that a test can run it without ending its JVM.
 */
public class App {

	private final Runnable exit;


	public App( final Runnable exit ) {
		this.exit = exit;
	}

	/**
	 * With gui, the app ends only when no top-level window is left; without, it ends at once.
	 */
	public void checkExit( final boolean gui ) {
		if( !gui || Arrays.stream( Frame.getFrames() ).noneMatch( Frame::isDisplayable ) )
			this.exit.run();
	}

}
