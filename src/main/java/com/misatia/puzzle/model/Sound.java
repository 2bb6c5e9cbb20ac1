/*
 * Holds a sound's resource id together with a flag telling whether it plays as background music.
 */
package com.misatia.puzzle.model;

public class Sound {

	private int resourceId;
	private boolean backGroundMusic;

	public Sound(int resourceId, boolean backGroundMusic) {
		this.resourceId = resourceId;
		this.backGroundMusic = backGroundMusic;
	}

	public int getResourceId() {
		return this.resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public boolean isBackGroundMusic() {
		return backGroundMusic;
	}

	public void setBackGroundMusic(boolean backGroundMusic) {
		this.backGroundMusic = backGroundMusic;
	}
	
}
