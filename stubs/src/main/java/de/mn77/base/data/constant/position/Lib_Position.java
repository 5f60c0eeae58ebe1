// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.constant.position;

public class Lib_Position {

	/**
	 * Returns the position whose horizontal part is h and whose vertical part is v. A null part
	 * gives the pure position of the other axis, e.g. (LEFT, null) gives LEFT.
	 */
	public static POSITION combine( final POSITION_H h, final POSITION_V v ) {
		for( final POSITION p : POSITION.values() )
			if( Lib_Position.getHorizontal( p ) == h && Lib_Position.getVertical( p ) == v )
				return p;
		throw new IllegalArgumentException( "No position for: " + h + ", " + v );
	}

	/**
	 * Returns LEFT, CENTER or RIGHT, or null for TOP and BOTTOM, which have no horizontal part.
	 */
	public static POSITION_H getHorizontal( final POSITION pos ) {
		return switch( pos ) {
			case LEFT, TOP_LEFT, CENTER_LEFT, BOTTOM_LEFT -> POSITION.LEFT;
			case CENTER, TOP_CENTER, BOTTOM_CENTER -> POSITION.CENTER;
			case RIGHT, TOP_RIGHT, CENTER_RIGHT, BOTTOM_RIGHT -> POSITION.RIGHT;
			case TOP, BOTTOM -> null;
		};
	}

	/**
	 * Returns TOP, CENTER or BOTTOM, or null for LEFT and RIGHT, which have no vertical part.
	 */
	public static POSITION_V getVertical( final POSITION pos ) {
		return switch( pos ) {
			case TOP, TOP_LEFT, TOP_CENTER, TOP_RIGHT -> POSITION.TOP;
			case CENTER, CENTER_LEFT, CENTER_RIGHT -> POSITION.CENTER;
			case BOTTOM, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT -> POSITION.BOTTOM;
			case LEFT, RIGHT -> null;
		};
	}

	/**
	 * True only for LEFT, CENTER and RIGHT.
	 */
	public static boolean isHorizontal( final POSITION pos ) {
		return pos == POSITION.LEFT || pos == POSITION.CENTER || pos == POSITION.RIGHT;
	}

}
