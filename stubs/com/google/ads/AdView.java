/*
 * Stand-in for the AdMob banner view (stubs/): an ad network that is not rebuilt here. It never
 * has an ad, so it stays an empty view.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private final String adUnitId;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	/** No ad: the banner takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "stand-in: no ad for unit " + adUnitId);
	}
}
