package org.quatevia.edit.refactor;

import javax.swing.text.StyleContext;

import org.quatevia.edit.editor.styler.styles.SECTION_TYPE;

/**
 * A style without attributes that only tells RefactorDocument the section type it stands for.
 */
public class RefactorStyle extends StyleContext.NamedStyle {

	private static final long	serialVersionUID	= 1L;

	private final SECTION_TYPE	type;


	public RefactorStyle( final SECTION_TYPE type ) {
		StyleContext.getDefaultStyleContext().super( type.name(), null );
		this.type = type;
	}

	public SECTION_TYPE getType() {
		return this.type;
	}

}
