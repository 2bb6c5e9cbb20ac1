/*
 * Stand-in for the TapForTap ad network (stubs/): not rebuilt here; it only logs its start.
 */
package com.tapfortap;

import android.app.Activity;
import android.util.Log;

public class TapForTap {

	public static void initialize(Activity activity, String apiKey) {
		Log.i("TapForTap", "stand-in initialized with key " + apiKey + ": no ads are served");
	}
}
