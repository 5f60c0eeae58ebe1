// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.base.data.group;

/**
 * A piece of a text: start offset and exclusive end offset.
 */
public class Section {

	public final int	start;
	public final int	end;


	/**
	 * Takes the start and the length; end becomes start + length.
	 */
	public Section( final int start, final int length ) {
		this.start = start;
		this.end = start + length;
	}

}
