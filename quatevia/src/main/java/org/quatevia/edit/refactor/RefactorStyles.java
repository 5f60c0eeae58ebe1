package org.quatevia.edit.refactor;

import org.quatevia.edit.editor.styler.styles.SECTION_TYPE;
import org.quatevia.edit.editor.styler.styles.Styles;

/**
 * Styles for a RefactorDocument: every slot holds a RefactorStyle of that slot's section type.
 */
public class RefactorStyles extends Styles {

	public RefactorStyles() {
		for( final SECTION_TYPE type : SECTION_TYPE.values() )
			this.styles[type.ordinal()] = new RefactorStyle( type );
	}

}
