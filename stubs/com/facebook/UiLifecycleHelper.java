/*
 * Stand-in for the Facebook SDK's UiLifecycleHelper (stubs/): while its activity or fragment is
 * resumed, its callback hears every state change of the active session.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {

	private final Object[] entry;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		entry = new Object[] { activity.getApplicationContext(), callback };
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		if (!Session.helperCallbacks.contains(entry)) {
			Session.helperCallbacks.add(entry);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onPause() {
		Session.helperCallbacks.remove(entry);
	}

	public void onDestroy() {
		Session.helperCallbacks.remove(entry);
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
