/*
 * Callbacks for playback start, completion and stop, plus load and setters for an activity and
 * view.
 */
package com.misatia.ac.media;

import android.app.Activity;
import android.view.View;

public interface MediaPlayerListener {
	public void onStart(); 
	public void onComplete(); 
	public void onStop();
	public void load();
	void setActivity(Activity activity);
	public void setView(View view);
}
