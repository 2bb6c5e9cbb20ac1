/*
 * Builds a four-item options menu and sends each chosen item to the about dialog, app sharing, the
 * store page where the app is rated, or the store's search for the publisher. createBasicMenu and
 * onOptionsItemSelected share only the id constants and the activity given at construction.
 */
package com.misatia.ac.view;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.misatia.ac.R;
import com.misatia.ac.market.Market;
import com.misatia.ac.util.ShareUtils;

/**
 * The basic options menu of a screen: about, share the app, rate it and more apps.
 */
public class MenuManager {

	/**
	 * The ids start at Menu.FIRST and go up by one, so they stay distinct, and
	 * onOptionsItemSelected tells the items apart by these ids alone.
	 */
	private static final int MENU_ABOUT = Menu.FIRST;
	private static final int MENU_SHARE_APP = Menu.FIRST + 1;
	private static final int MENU_RATE_APP = Menu.FIRST + 2;
	private static final int MENU_MORE_APPS = Menu.FIRST + 3;

	private final Activity activity;

	public MenuManager(Activity activity) {
		this.activity = activity;
	}

	public boolean createBasicMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, R.string.menu_about);
		menu.add(Menu.NONE, MENU_SHARE_APP, Menu.NONE, R.string.menu_share_app);
		menu.add(Menu.NONE, MENU_RATE_APP, Menu.NONE, R.string.menu_rate_app);
		menu.add(Menu.NONE, MENU_MORE_APPS, Menu.NONE, R.string.menu_more_apps);
		// Always returns true, which is the value Android's onCreateOptionsMenu returns to have
		// the menu shown.
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ABOUT:
			new AboutDialog(activity).show();
			return true;
		case MENU_SHARE_APP:
			ShareUtils.shareApp(activity);
			return true;
		case MENU_RATE_APP:
			Market.goToApplication(activity);
			return true;
		case MENU_MORE_APPS:
			Market.goToMoreApps(activity);
			return true;
		// Any other id, such as an item the activity added itself, gets false so that the caller
		// can handle it.
		default:
			return false;
		}
	}
}
