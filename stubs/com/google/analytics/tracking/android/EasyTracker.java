/*
 * Stand-in for Google Analytics' EasyTracker (stubs/): no server is reached; the tracker writes
 * its hits to the Android log.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

	private static EasyTracker instance;
	private static Tracker tracker;

	public static EasyTracker getInstance() {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public static Tracker getTracker() {
		if (tracker == null) {
			tracker = new Tracker();
		}
		return tracker;
	}

	public void setContext(Context context) {
		Log.i("context " + context.getPackageName());
	}

	public void activityStart(Activity activity) {
		getTracker().sendView(activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i("stop " + activity.getClass().getSimpleName());
	}
}
