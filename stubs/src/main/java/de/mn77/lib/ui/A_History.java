// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.ui;

/**
 * Undo/redo bookkeeping. The subclass keeps the snapshots (index 0 is the oldest) and this class
 * keeps the position of the current one. internalClear() runs in the constructor, before the
 * first add().
 */
public abstract class A_History {

	/** Index of the current snapshot, -1 while there is none. */
	private int pos = -1;


	protected A_History() {
		this.internalClear();
	}

	/**
	 * Records a snapshot: drops the snapshots after the current one (the redo tail), lets the
	 * subclass add one, then drops the oldest ones beyond internalGetMax().
	 */
	public void add() {
		while( this.internalGetSize() - 1 > this.pos )
			this.internalRemoveLast();
		if( this.internalAdd() )
			this.pos = this.internalGetSize() - 1;
		while( this.internalGetSize() > this.internalGetMax() ) {
			this.internalRemoveFirst();
			this.pos--;
		}
	}

	/**
	 * Goes one snapshot forward, if there is one.
	 */
	public void redo() {
		if( this.pos < this.internalGetSize() - 1 ) {
			this.pos++;
			this.internalSet( this.pos );
		}
	}

	/**
	 * Goes one snapshot back, if there is one.
	 */
	public void undo() {
		if( this.pos > 0 ) {
			this.pos--;
			this.internalSet( this.pos );
		}
	}

	/**
	 * Stores a snapshot; returns false if none was stored (e.g. nothing changed).
	 */
	protected abstract boolean internalAdd();

	/**
	 * (Re)creates the empty storage.
	 */
	protected abstract void internalClear();

	/**
	 * Largest number of snapshots kept.
	 */
	protected abstract int internalGetMax();

	protected abstract int internalGetSize();

	/**
	 * Drops the oldest snapshot.
	 */
	protected abstract void internalRemoveFirst();

	/**
	 * Drops the newest snapshot.
	 */
	protected abstract void internalRemoveLast();

	/**
	 * Restores the snapshot at pos.
	 */
	protected abstract void internalSet( int pos );

}
