/*
 * Keeps a bounded list of whole-text snapshots of a JTextPane, each paired with the caret offset,
 * and restores them through A_History. The init method tracks the caret's latest dot with a caret
 * listener. Its key listener maps Ctrl+Z to undo, and Ctrl+Shift+Z or Ctrl+Y to redo. Every other
 * key release records a snapshot. The internal* overrides give A_History its storage, size, limit
 * and restore step.
 */
package org.quatevia.edit.editor.funcs;

import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.table.type.TypeTable2;
import de.mn77.lib.ui.A_History;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextPane;

public class Fn_UndoRedo extends A_History {

	/**
	 * The history limit, handed to A_History through internalGetMax.
	 */
	private static final int					MAX		= 30;

	/**
	 * Each row pairs the full document text with the caret offset at that moment; a new empty
	 * table replaces it in internalClear.
	 */
	private TypeTable2<String, Integer>	history;

	private JTextPane								tp;
	private int										caretPosition;


	public void init(final JTextPane editor) {
		this.tp = editor;

		// Keeps the latest dot up to date so that a snapshot stores where the caret was when the
		// text was taken.
		editor.addCaretListener(e -> this.caretPosition = e.getDot());

		editor.addKeyListener(new KeyListener() {
			@Override public void keyPressed(final KeyEvent e) {}

			@Override
			public void keyReleased(final KeyEvent e) {
				final int mod = e.getModifiersEx();
				final int kc = e.getKeyCode();
				// Ctrl+Z undoes and Ctrl+Shift+Z or Ctrl+Y redoes. Any other released key records a
				// snapshot.
				if(kc == KeyEvent.VK_Z && mod == InputEvent.CTRL_DOWN_MASK)Fn_UndoRedo.this.undo();
				else if((kc == KeyEvent.VK_Z && mod == (InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK))
							||
							(kc == KeyEvent.VK_Y && mod == InputEvent.CTRL_DOWN_MASK))
					Fn_UndoRedo.this.redo();
				else if(kc == 65535 || kc == KeyEvent.VK_CONTROL || kc == KeyEvent.VK_SHIFT)return;
				else Fn_UndoRedo.this.add();
			}

			@Override public void keyTyped(final KeyEvent e) {}
		});

		// Records the starting text so the first undo has a state to return to.
		this.add();
	}

	@Override
	protected boolean internalAdd() {
		final String text = this.tp.getText();
		final int hSize = this.history.size();
		// A snapshot equal to the newest one is skipped and reported as false, so key releases
		// that only move the caret add nothing.
		if(hSize > 0 && this.history.get(hSize - 1).o1.equals(text)) return false;
		this.history.add(text, this.caretPosition);
		return true;
	}

	@Override
	protected void internalClear() {
		this.history = new TypeTable2<>(String.class, Integer.class);
		// Once an editor is attached, the emptied history is seeded with the current text.
		if(this.tp != null) this.add(); //TODO Wer ruft das auf?
	}

	@Override
	protected int internalGetMax() {
		return Fn_UndoRedo.MAX;
	}

	@Override
	protected int internalGetSize() {
		return this.history.size();
	}

	@Override
	protected void internalRemoveFirst() {
		this.history.remove(0);
	}

	@Override
	protected void internalRemoveLast() {
		this.history.removeLast();
	}

	@Override
	protected void internalSet(final int pos) {
		final Group2<String, Integer> g = this.history.get(pos);
		this.tp.setText(g.o1);
		// The caret is set after setText so it is placed within the restored content.
		this.tp.setCaretPosition(g.o2);
	}

}
