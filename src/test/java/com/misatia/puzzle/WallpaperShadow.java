package com.misatia.puzzle;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stands in for the wallpaper service in every test (robolectric.properties): Robolectric
 * 4.18.1's own shadow of WallpaperManager names an SDK 36 class and cannot load on SDK 35.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    private static int wallpaperResId;

    @Implementation protected int setResource(int resId, int which) {
        wallpaperResId = resId;
        return 1;
    }

    @Implementation protected boolean hasResourceWallpaper(int resId) {
        return wallpaperResId == resId;
    }

    @Resetter public static void reset() {
        wallpaperResId = 0;
    }
}
