package com.misatia.puzzle.application;

import android.app.Application;

import com.misatia.puzzle.service.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * The application: it holds the database helper that the screens share, the same one that
 * OpenHelperManager gives OrmLiteBaseActivity.
 */
public class PApplication extends Application {

	private DatabaseHelper helper;

	public DatabaseHelper getHelper() {
		if (helper == null) {
			helper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
		}
		return helper;
	}

	@Override
	public void onTerminate() {
		if (helper != null) {
			OpenHelperManager.releaseHelper();
			helper = null;
		}
		super.onTerminate();
	}
}
