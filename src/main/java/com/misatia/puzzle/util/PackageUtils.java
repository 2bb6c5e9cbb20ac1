/*
 * Reports whether a package is installed by asking the PackageManager for its info and treating
 * NameNotFoundException as absent.
 */
package com.misatia.puzzle.util;

import android.content.pm.PackageManager;

public class PackageUtils {

	public static boolean isAppInstalled(PackageManager packageManager, String packageName) {
		boolean appInstalled = false;
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			appInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			appInstalled = false;
		}
		return appInstalled;
	}
}
