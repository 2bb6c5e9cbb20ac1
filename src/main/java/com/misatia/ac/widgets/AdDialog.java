package com.misatia.ac.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.misatia.ac.R;
import com.misatia.ac.market.Market;

import java.util.ArrayList;
import java.util.List;

/**
 * House-ad dialog: on one call of showMe in every rate calls it shows the banner of one of the
 * company's other applications, whose tap opens that application in the store and whose close
 * button, like back, leaves the activity.
 */
public class AdDialog {

	private static final String PREFERENCES_NAME = "addialog";
	private static final String CALLS_KEY = "addialog_calls";

	private final Activity activity;
	private final int rate;
	/** Each entry: the banner's drawable name and the application's store package. */
	private final List<String[]> ads = new ArrayList<String[]>();

	private AdDialog(Activity activity, int rate) {
		this.activity = activity;
		this.rate = rate;
	}

	public static AdDialog getInstance(Activity activity, int rate) {
		return new AdDialog(activity, rate);
	}

	/**
	 * Reads the ads from R.array.adDialogConfig, each item "drawable name|store package".
	 */
	public AdDialog setupFromStrings() {
		for (String item : activity.getResources().getStringArray(R.array.adDialogConfig)) {
			ads.add(item.split("\\|"));
		}
		return this;
	}

	/**
	 * Counts the call in the preferences and shows the dialog on every rate-th call.
	 *
	 * @return true when the dialog is shown
	 */
	public boolean showMe() {
		SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		int calls = preferences.getInt(CALLS_KEY, 0) + 1;
		preferences.edit().putInt(CALLS_KEY, calls).commit();
		if (ads.isEmpty() || calls % rate != 0) {
			return false;
		}
		final String[] ad = ads.get((calls / rate - 1) % ads.size());
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ads);

		ImageView banner = (ImageView) dialog.findViewById(R.id.ad_button_image);
		banner.setImageResource(activity.getResources().getIdentifier(ad[0], "drawable",
				activity.getPackageName()));
		banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Market market = Market.getMarket(activity);
				market.goToMarketWithAnalytics(market.getUrl(ad[1]));
			}
		});
		dialog.findViewById(R.id.ads_close_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.finish();
			}
		});
		// Back on the dialog leaves the activity as its close button does.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				activity.finish();
			}
		});
		dialog.show();
		return true;
	}
}
