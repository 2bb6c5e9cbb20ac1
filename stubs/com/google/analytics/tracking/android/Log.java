/*
 * Stand-in for Google Analytics' Log (stubs/): writes to the Android log under the tag "GAV2".
 */
package com.google.analytics.tracking.android;

public class Log {

	private static final String TAG = "GAV2";

	public static int e(String message) {
		return android.util.Log.e(TAG, message);
	}

	public static int i(String message) {
		return android.util.Log.i(TAG, message);
	}
}
