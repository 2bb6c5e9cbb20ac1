/*
 * Persists one finished game's result (moves, elapsed time, image resource and difficulty) as an
 * ORMLite table row with a generated id.
 */
package com.misatia.puzzle.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class Statistical implements Serializable {
	private static final long serialVersionUID = 4L;
	private static final String TAG = Statistical.class.getSimpleName();
	@SuppressWarnings("unused")
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField(canBeNull = false)
	private int moves;

	@DatabaseField(canBeNull = false)
	private long elapsedTime;

	@DatabaseField(canBeNull = false)
	private int imageResourceId;

	@DatabaseField(canBeNull = false)
	private String dificultyLevel;

	public String getDificultyLevel() {
		return dificultyLevel;
	}

	public void setDificultyLevel(String dificultyLevel) {
		this.dificultyLevel = dificultyLevel;
	}

	public int getMoves() {
		return moves;
	}

	public void setMoves(int moves) {
		this.moves = moves;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public int getImageResourceId() {
		return imageResourceId;
	}

	public void setImageResourceId(int imageResourceId) {
		this.imageResourceId = imageResourceId;
	}

	/**
	 * Splits the millisecond elapsed time into hours, minutes and seconds without zero padding:
	 * 3,725,000 ms gives 1 hour, 125,000 ms left gives 2 minutes, then 5 seconds, so "1:2:5".
	 */
	public String getReadableElapsedTime() {
		int hours = (int) (getElapsedTime() / (3600 * 1000));
		int minutes = (int) (getElapsedTime() - hours * (3600 * 1000)) / (60 * 1000);
		int seconds = (int) (getElapsedTime() - hours * (3600 * 1000) - minutes * (60 * 1000)) / 1000;
		
		return hours + ":" + minutes + ":" + seconds;
	}

	@Override
	public String toString() {
		// Produces "(level,moves,elapsedMillis,imageResourceId)", with the time in raw
		// milliseconds.
		StringBuffer buffer = new StringBuffer();

		buffer.append("(");
		buffer.append(getDificultyLevel());
		buffer.append(",");
		buffer.append(getMoves());
		buffer.append(",");
		buffer.append(getElapsedTime());
		buffer.append(",");
		buffer.append(getImageResourceId());
		buffer.append(")");

		return buffer.toString();
	}

}
