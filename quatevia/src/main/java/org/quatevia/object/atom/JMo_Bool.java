/*
 * Truth atom with a private constructor, so callers get the two shared constants TRUE and FALSE
 * rather than new objects.
 */
package org.quatevia.object.atom;

/**
 * A truth value: one object for true, one for false.
 */
public class JMo_Bool extends A_Atomic {

	public static final JMo_Bool TRUE  = new JMo_Bool( true );
	public static final JMo_Bool FALSE = new JMo_Bool( false );


	/**
	 * Picks the matching shared constant, so no new object is made.
	 */
	public static JMo_Bool getObject( final boolean b ) {
		return b ? JMo_Bool.TRUE : JMo_Bool.FALSE;
	}


	private final boolean value;


	private JMo_Bool( final boolean value ) {
		this.value = value;
	}

	public boolean rawBoolean() {
		return this.value;
	}

	@Override
	public Object rawObject() {
		return this.value;
	}

}
