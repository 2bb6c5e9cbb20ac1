/*
 * Reads package information and manifest meta-data for the running app through the PackageManager.
 * It also turns resource ids into booleans and URIs. getClassFromMetadata builds on
 * getMetadataString to load a configured class by name.
 */
package com.misatia.ac.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Contains all the utilities related to configuration to be delegated to external components,
 * most of them added in the manifest file
 *
 */
public class ApplicationUtils {

    /**
     * @param ctx used to retrieve the package name and its metadata
     */
    public static <U> Class<? extends U> getClassFromMetadata(Context ctx, String paramName, Class<? extends U> iface) {
        // Stays null on every failure path; only a class that loads, casts to iface and can be
        // instantiated is returned.
        Class<? extends U> c = null;
        Class<? extends U> metadataClass = null;
        String className = null;
        try {
            // A missing key gives null here, so the method returns null without logging anything.
            className = getMetadataString(ctx, paramName);
            if (className != null) {
                metadataClass = Class.forName(className).asSubclass(iface);
                // The instance is discarded; this call only checks that a no-argument
                // instantiation works, and its InstantiationException or IllegalAccessException
                // falls to the generic catch below.
                metadataClass.newInstance();
            }
            // only returned once the class could be instantiated
            c = metadataClass;
        } catch (ClassNotFoundException e) {
            Log.e(ApplicationUtils.class.getName(), "The class you configured in the AndroidManifest can't be found '" + className + "' please correct it!");
            Log.e(ApplicationUtils.class.getName(), "<meta-data android:name=\"" + paramName + "\" android:value=\"com.yourapp.packagename.YourClass\" />");
        } catch (ClassCastException e) {
            Log.e(ApplicationUtils.class.getName(), "The class you configured in the AndroidManifest doesn't implements '" + iface.getName() + "' please correct it!");
            Log.e(ApplicationUtils.class.getName(), "<meta-data android:name=\"" + paramName + "\" android:value=\"com.yourapp.packagename.YourClass\" />");
        } catch (Exception e) {
            Log.e(ApplicationUtils.class.getName(), "Possible system missconfiguration", e);
        }

        return c;
    }


    /**
     * The package name comes from getPackageName, so when the package lookup fails its fallback
     * name reaches getApplicationInfo, which then throws NameNotFoundException to the caller.
     */
    public static Bundle getMetadata(Context ctx) throws PackageManager.NameNotFoundException {
        ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(getPackageName(ctx), PackageManager.GET_META_DATA);
        return ai.metaData;
    }

    public static String getMetadataString(Context ctx, String paramName) throws PackageManager.NameNotFoundException {
        return getMetadata(ctx).getString(paramName);
    }

    /**
     * Reads from the whole meta-data Bundle; Bundle.getInt gives 0 when the key is absent or not
     * an int.
     */
    public static int getMetadataInt(Context ctx, String paramName) throws PackageManager.NameNotFoundException {
        return getMetadata(ctx).getInt(paramName);
    }


    public static boolean getBoolean(Context ctx, int resid) {
        // parseBoolean is true only for the text "true" in any letter case; any other string
        // resource, such as "yes" or "1", gives false.
        return Boolean.parseBoolean(ctx.getString(resid));
    }


    public static Uri getUriFor(Context ctx, int resourceId) {
        return Uri.parse("android.resource://" + getPackageName(ctx) + "/" + resourceId);
    }

    public static String getVersion(final Context context) {
        // Returned unchanged when the package lookup fails.
        String version = "unknow";
        try {
            PackageInfo pi = getPackageInfo(context);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * Used by getMetadata and getUriFor, so its fallback name flows into both.
     */
    public static String getPackageName(final Context context) {
        String name = "unknow";
        try {
            PackageInfo pi = getPackageInfo(context);
            name = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return name;
    }

    public static String getEulaKey(final Context context) {
        PackageInfo pi = null;
        try {
            pi = getPackageInfo(context);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // With versionCode 12 the key is <package name>_EULA_12, so every new versionCode gives a
        // new key.
        return pi.packageName + "_EULA_" + pi.versionCode;
    }

    private static PackageInfo getPackageInfo(final Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 ask only for the basic package fields, enough for the name, versionName and
        // versionCode read above.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static boolean isTelephone(Context ctx) {
        boolean ret = false;

        // Check whether device is phone or not
        TelephonyManager mTelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        // True only when a TelephonyManager exists and the SIM state is neither absent nor
        // unknown, so any other state, such as a locked SIM, still counts as a phone.
        if (mTelephonyMgr != null && mTelephonyMgr.getSimState() != TelephonyManager.SIM_STATE_ABSENT && mTelephonyMgr.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN)
            ret = true;

        return ret;
    }

}
