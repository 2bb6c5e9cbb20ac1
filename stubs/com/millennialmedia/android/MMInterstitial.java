/*
 * Stand-in for the Millennial Media SDK's interstitial (stubs/): no ad server is reached, so a
 * fetch never brings an ad and the listener hears that the request failed.
 */
package com.millennialmedia.android;

import android.content.Context;

public class MMInterstitial implements MMAd {

	private RequestListener listener;

	public MMInterstitial(Context context) {
	}

	public void setMMRequest(MMRequest request) {
	}

	@Override
	public void setApid(String apid) {
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void fetch() {
		if (listener != null) {
			listener.requestFailed(this, new MMException("no ad available"));
		}
	}

	public boolean isAdAvailable() {
		return false;
	}

	public boolean display() {
		return false;
	}
}
