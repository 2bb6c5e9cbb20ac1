package com.misatia.puzzle.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * A tile of the board: its picture, the index of its home cell and whether it is the empty tile.
 */
public class TileView extends ImageView {

	private int originalIndex;
	private boolean empty;

	public TileView(Context context, int originalIndex) {
		super(context);
		this.originalIndex = originalIndex;
		setScaleType(ScaleType.FIT_XY);
	}

	public int getOriginalIndex() {
		return originalIndex;
	}

	public void setOriginalIndex(int originalIndex) {
		this.originalIndex = originalIndex;
	}

	public boolean isEmpty() {
		return empty;
	}

	public void setEmpty(boolean empty) {
		this.empty = empty;
	}
}
