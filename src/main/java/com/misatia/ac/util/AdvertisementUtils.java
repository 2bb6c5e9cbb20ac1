package com.misatia.ac.util;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tapfortap.TapForTap;

/**
 * Sets up the ad networks, with the ids that the manifest's meta-data gives.
 */
public class AdvertisementUtils {

	private static final String TAG = AdvertisementUtils.class.getSimpleName();
	public static final String ADMOB_UNIT_ID = "admob_unit_id";
	public static final String TAPFORTAP_API_KEY = "tapfortap_api_key";

	/**
	 * Puts an AdMob banner into the frame and asks it for an ad.
	 */
	public static void createAdMobBanner(Activity activity, FrameLayout frame) {
		try {
			AdView adView = new AdView(activity, AdSize.BANNER,
					ApplicationUtils.getMetadataString(activity, ADMOB_UNIT_ID));
			frame.addView(adView);
			adView.loadAd(new AdRequest());
		} catch (Exception e) {
			Log.e(TAG, "No se pudo crear el banner por [" + e.toString() + "]");
		}
	}

	/**
	 * Starts the TapForTap network.
	 */
	public static void tapfortapInitialize(Activity activity) {
		try {
			TapForTap.initialize(activity,
					ApplicationUtils.getMetadataString(activity, TAPFORTAP_API_KEY));
		} catch (Exception e) {
			Log.e(TAG, "No se pudo iniciar TapForTap por [" + e.toString() + "]");
		}
	}
}
