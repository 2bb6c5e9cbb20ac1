package com.misatia.ac.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.misatia.ac.R;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * The application store named by R.string.market_id: its links for a package and the calls that
 * open them.
 */
public class Market {

	private final Context context;

	private Market(Context context) {
		this.context = context;
	}

	public static Market getMarket(Activity activity) {
		return new Market(activity);
	}

	/**
	 * @return the store's name, as R.string.market_id gives it
	 */
	public String getName() {
		return context.getString(R.string.market_id);
	}

	/**
	 * @return the store's link to the page of the package, opened by the store application
	 */
	public String getUrl(String packageName) {
		return "market://details?id=" + packageName;
	}

	/**
	 * @return the web form of the store's page of the package, for sharing
	 */
	public String getHttpUrl(String packageName) {
		return "https://play.google.com/store/apps/details?id=" + packageName;
	}

	/**
	 * Records the visit as an analytics event, then opens the url.
	 */
	public void goToMarketWithAnalytics(String url) {
		EasyTracker.getTracker().sendEvent("market", "open", url, 1L);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Opens this application's own page, where it can be rated.
	 */
	public static void goToApplication(Context context) {
		Market market = new Market(context);
		market.goToMarketWithAnalytics(market.getUrl(context.getPackageName()));
	}

	/**
	 * Opens the store's list of the company's applications.
	 */
	public static void goToMoreApps(Activity activity) {
		String companyId = activity.getString(R.string.company_id);
		int publisherId = activity.getResources().getIdentifier("company_id_" + companyId, "string",
				activity.getPackageName());
		new Market(activity).goToMarketWithAnalytics("market://search?q=pub:"
				+ Uri.encode(activity.getString(publisherId)));
	}
}
