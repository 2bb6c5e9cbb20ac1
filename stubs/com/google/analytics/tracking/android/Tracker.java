/*
 * Stand-in for Google Analytics' Tracker (stubs/): each hit goes to the Android log instead of a
 * server.
 */
package com.google.analytics.tracking.android;

public class Tracker {

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void sendView(String appScreen) {
		Log.i("view " + appScreen);
	}

	public void setCampaign(String campaign) {
		Log.i("campaign " + campaign);
	}

	public void setReferrer(String referrer) {
		Log.i("referrer " + referrer);
	}
}
