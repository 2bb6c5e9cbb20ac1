/*
 * Stand-in for the Millennial Media SDK (stubs/): an ad network that is not rebuilt here. It never
 * has an ad.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.util.Log;

public class MMSDK {

	public static void initialize(Context context) {
		Log.i("MMSDK", "stand-in initialized: no ads are served");
	}
}
