package com.misatia.puzzle.service;

import android.app.Activity;
import android.content.res.TypedArray;

public class ResourceService {

	/**
	 * Load the resource ids of the image array with the given id.
	 * 
	 * @param activity
	 * @return the array of images
	 */
	public static Integer[] loadImages(Activity activity, int imageArrayId) {
		TypedArray imgs = activity.getResources().obtainTypedArray(imageArrayId);
		Integer[] imageIds = new Integer[imgs.length()];
		for (int i = 0; i < imgs.length(); i++) {
			// Entries that are not resource references become -1, so callers must check before
			// use.
			imageIds[i] = imgs.getResourceId(i, -1);
		}
		imgs.recycle();
		return imageIds;
	}

	/**
	 * Load an image with the given name.
	 * 
	 * @param activity
	 * @param imageName
	 * @return the drawable resource identifier
	 */
	public static Integer loadImageByName(Activity activity, String imageName) {
		// getIdentifier returns 0 when no drawable has that name.
		return activity.getResources().getIdentifier(imageName, "drawable", activity.getPackageName());
	}

	/**
	 * Load a raw resource with the given name.
	 * 
	 * @param activity
	 * @param resourceName
	 * @return the raw resource identifier
	 */
	public static Integer loadRawByName(Activity activity, String resourceName) {
		// Returns 0 when no raw resource has that name.
		return activity.getResources().getIdentifier(resourceName, "raw", activity.getPackageName());
	}
}
