package org.quatevia.object.atom;

import org.quatevia.object.immute.A_Immutable;

/**
 * An atomic value, which holds one Java value. Two atoms of the same type and value are equal.
 */
public abstract class A_Atomic extends A_Immutable implements I_Atomic {

	/**
	 * @return the Java value
	 */
	public abstract Object rawObject();

	@Override
	public boolean equals( final Object other ) {
		return other != null && other.getClass() == this.getClass() && ((A_Atomic)other).rawObject().equals( this.rawObject() );
	}

	@Override
	public int hashCode() {
		return this.rawObject().hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf( this.rawObject() );
	}

}
