package com.misatia.puzzle.model;

import android.graphics.Bitmap;

/**
 * One piece of a sliced picture and its home position on the board.
 */
public class Slice {

	private final Bitmap image;
	private final int position;

	public Slice(Bitmap image, int position) {
		this.image = image;
		this.position = position;
	}

	public Bitmap getImage() {
		return image;
	}

	public int getPosition() {
		return position;
	}
}
