/*
 * Plays audio in two ways: one MediaPlayer for music and a SoundPool for short sounds. The sounds
 * are looked up through a map from each resource id to the id the pool hands back. openSoundPool
 * must run before addSoundToSoundPool, playSound or stopSound, because it creates both the pool
 * and the map. playMusic must run before stopMusic, which releases the player.
 */
package com.misatia.puzzle.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.misatia.puzzle.model.Sound;

import java.util.HashMap;

public class Music {
	
	private static final String TAG = Music.class.getSimpleName();
	
	/**
	 * Background music player
	 */
	private MediaPlayer musicPlayer = null;

	private boolean playing = false;
	
	private SoundPool soundPool = null;
	
	private HashMap<Integer, Integer> soundsMap = null;

	public void addSoundToSoundPool(Context context, Sound sound) {
		// The key is the raw resource id and the value is the id returned by SoundPool.load, so
		// loading the same resource again replaces the earlier value.
		soundsMap.put(sound.getResourceId(), soundPool.load(context, sound.getResourceId(), 1));
	}

	public void playMusic(Context context, Sound sound) {
		Log.d(getClass().getName(), "startPlaying bgm music");
		musicPlayer = MediaPlayer.create(context, sound.getResourceId());
		// Only background music loops; other sounds play once and stop.
		musicPlayer.setLooping(sound.isBackGroundMusic());
		musicPlayer.start();
		setPlaying(true);
	}
	
	public void playSound(Context context, Sound sound) {
		try {
			// For a resource never added, the map gives null, and unboxing it throws; the catch
			// below logs that. Background sounds loop without end (-1), others play once (0).
			soundPool.play(
					soundsMap.get(sound.getResourceId()), 
					100,
					100,
					1, 
					(sound.isBackGroundMusic())? -1 : 0, 
					1.0f);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
	
	public void stopSound(Sound sound) {
		try {
			soundPool.stop(soundsMap.get(sound.getResourceId()));
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
	
	public void openSoundPool() {
		// At most four streams play at once, on the music audio stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100); 
		soundsMap = new HashMap<Integer, Integer>();
	}
	
	public void closeSoundPool() {
		try {
			soundPool.release();
			// After this, calls that use the pool throw until openSoundPool runs again; playSound
			// and stopSound catch and log that.
			soundPool = null;
		} catch (Exception e) {
			Log.e(TAG, "Error al cerrar el soundPool debido a ["+e.toString()+"]");
		}
	}
	
	public void stopMusic() {
		Log.d(getClass().getName(), "stopPlaying bgm music");
		// musicPlayer is only set by playMusic, so this needs playMusic to have run first.
		musicPlayer.release();
		musicPlayer = null;
		setPlaying(false);
	}

	/**
	 * @return the playing
	 */
	public boolean isPlaying() {
		return playing;
	}

	/**
	 * @param playing the playing to set
	 */
	public void setPlaying(boolean playing) {
		this.playing = playing;
	}
}
