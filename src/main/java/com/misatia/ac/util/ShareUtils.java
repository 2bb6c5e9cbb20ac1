/*
 * Builds and launches Android share and clipboard actions. Text shares go through shareIntent,
 * which builds an ACTION_SEND intent, and share(Activity, Intent), which opens a chooser. File and
 * image shares instead use the Uri-based share overload with an explicit MIME type. shareImage
 * first writes a resource image as a JPEG into the external cache directory, and the resource-id
 * overload gets a File from FileUtils before sharing its file URI.
 */
package com.misatia.ac.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.misatia.ac.R;
import com.misatia.ac.market.Market;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareUtils {

    public static void copyToClipboard(Activity act, String text) {
        copyToClipboard(act, text, null);
    }

    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Activity act, String text, String optLabel) {
        // Older platform releases take plain text only; newer ones need a ClipData with a label,
        // which defaults to "Copied text" when none is given.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard =
                    (android.text.ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            if (optLabel == null) optLabel = "Copied text";
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText(optLabel, text);
            clipboard.setPrimaryClip(clip);
        }
    }

    public static Intent shareAppIntent(final Activity activity) {
        Market market = Market.getMarket(activity);

        // The message resource is formatted with the market's name and its web link for this
        // package, and the launcher icon's resource URI goes along as the stream extra.
        return shareIntent(activity.getString(R.string.app_sharing_title), activity.getString(R.string.app_sharing_message, market.getName(), market.getHttpUrl(activity.getPackageName())), ApplicationUtils.getUriFor(activity, R.drawable.ic_launcher));

    }

    public static void shareApp(final Activity activity) {
        share(activity, shareAppIntent(activity));
    }

    public static void share(Activity activity, String shareTitle, String shareMessage) {
        share(activity, shareTitle, shareMessage, null);
    }

    public static Intent shareIntent(String shareTitle, String shareMessage, Uri uri) {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Type text/plain holds even when a stream URI is attached below.
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareTitle);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);

        if (uri != null)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        return shareIntent;
    }

    public static void share(Activity activity, String shareTitle, String shareMessage, Uri uri) {

        share(activity, shareIntent(shareTitle, shareMessage, uri));
    }

    public static void share(Activity activity, Intent shareIntent) {
        // The chooser is titled by the app_share string, so the user picks the target app on each
        // share.
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.app_share)));
    }

    @SuppressWarnings("serial")
    public static class ShareException extends Exception {
        public ShareException() {
        }

        public ShareException(Throwable e) {
            super(e);
        }
    }

    /**
     * Share specified image from a resource (shared as jpg)
     *
     * @param activity  Activity to use
     * @param imgResId  Image resource to share
     * @param shareText title of the share chooser
     * @throws ShareException
     */
    public static void shareImage(Activity activity, int imgResId, String shareText) throws ShareException {
        InputStream is = activity.getResources().openRawResource(imgResId);
        // The resource is decoded to a Bitmap first so it can be re-encoded as JPEG whatever its
        // source format.
        Bitmap mBitmap = BitmapFactory.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
        }

        File cacheDir = FileUtils.getExternalCacheDir(activity);
        // An empty .nomedia file tells media scanners to skip the cache folder; a failure to
        // create it is ignored.
        File nomedia = new File(cacheDir, ".nomedia");

        try {
            nomedia.createNewFile();
        } catch (IOException e) {
        }

        // A fixed name, so each call overwrites the previously shared image.
        File tmpFile = new File(cacheDir, "shareimage.jpg");

        FileOutputStream out = null;
        try {

            // Append false truncates any earlier file; an unopenable file and a false return from
            // compress at quality 60 both become ShareException.
            out = new FileOutputStream(tmpFile, false);

            if (!mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out))
                throw new ShareException();

        } catch (FileNotFoundException e) {
            throw new ShareException();
        } finally {
            if (out != null) try {
                out.close();
            } catch (IOException e) {
            }
        }

        // shareText becomes the chooser title, not a message extra.
        ShareUtils.share(activity, Uri.fromFile(tmpFile), shareText, "image/jpeg");
    }

    public static void share(Activity activity, int resid, String shareTitle, String shareType, String filename) throws ShareException {
        // The returned file's URI is shared with the given MIME type and with shareTitle as the
        // chooser title.
        File file = FileUtils.resourceIdAsFile(activity, resid, null, filename);
        share(activity, Uri.fromFile(file), shareTitle, shareType);
    }

    public static void share(Activity activity, final Uri uri, String subject, String shareType) {
        // Only the stream and type are set; subject is used as the chooser title, not as
        // EXTRA_SUBJECT.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(shareType);
        activity.startActivity(Intent.createChooser(shareIntent, subject));
    }

}
