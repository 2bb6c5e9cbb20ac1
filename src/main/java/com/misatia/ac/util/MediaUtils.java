package com.misatia.ac.util;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.IOException;

public class MediaUtils {

	/**
	 * Sets the drawable resource as the device's wallpaper.
	 */
	public static void setImageAsWallPaper(Context context, int drawableResourceId) throws IOException {
		WallpaperManager.getInstance(context).setResource(drawableResourceId);
	}
}
