/*
 * Drives ShareUtils with a real Robolectric activity and checks what it launched or stored. Each
 * share call is expected to start one ACTION_CHOOSER intent. sendThroughChooser takes that intent
 * from the shadow's queue of started activities, checks its title and unwraps the inner
 * ACTION_SEND intent, whose extras each test then examines. File shares are checked by reading
 * back the file behind the EXTRA_STREAM URI, and the clipboard test reads the primary clip from
 * the system service.
 */
package com.misatia.ac.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.misatia.ac.R;
import com.misatia.puzzle.AppTestCase;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest extends AppTestCase {

    private Activity activity;

    @Before public void anActivity() {
        // setup() runs the activity through create, start and resume, so it can start other
        // activities and reach its cache dir and system services.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The chooser the activity started, checked for its title; returns the intent it wraps. */
    private Intent sendThroughChooser(String title, String type) {
        // getNextStartedActivity removes the intent from the queue, so each call of this helper
        // uses up one started activity; a second call for the same share would get null.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the real send intent in EXTRA_INTENT, and the callers' assertions
        // concern that inner intent, not the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        return send;
    }

    @Test public void shareTextGoesThroughAChooser() {
        ShareUtils.share(activity, "A title", "A message");
        Intent send = sendThroughChooser("Share with", "text/plain");
        assertEquals("A title", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("A message", send.getStringExtra(Intent.EXTRA_TEXT));
        // A text-only share must not carry a stream extra; shareApp below is a text share that
        // does carry one.
        assertFalse(send.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test public void shareAppSendsTheStoreWebLinkOfThisPackage() {
        ShareUtils.shareApp(activity);
        Intent send = sendThroughChooser("Share with", "text/plain");
        assertEquals("A sliding puzzle game", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text joins the store name from the market_id string with the HTTP store link built
        // from this package name.
        assertEquals("Get it on " + activity.getString(R.string.market_id)
                + ": https://play.google.com/store/apps/details?id=com.misatia.puzzle.we.free", text);
        // The attached stream points at the launcher icon through an android.resource URI made of
        // the package name and the drawable's numeric id.
        assertEquals(Uri.parse("android.resource://com.misatia.puzzle.we.free/" + R.drawable.ic_launcher),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test public void shareImageWritesTheJpegItSends() throws Exception {
        ShareUtils.shareImage(activity, R.drawable.puzzle1, "puzzle");
        Intent send = sendThroughChooser("puzzle", "image/jpeg");
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is taken as a file URI, so its path is the written file itself, expected
        // in the external cache dir.
        File file = new File(uri.getPath());
        assertEquals(new File(activity.getExternalCacheDir(), "shareimage.jpg"), file);

        byte[] jpeg = Files.readAllBytes(file.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, which shows the file was written as JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap shared = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Bitmap original = BitmapFactory.decodeResource(activity.getResources(), R.drawable.puzzle1);
        // Only the dimensions are compared, because JPEG is lossy and the decoded pixels can
        // differ from the resource.
        assertEquals(original.getWidth(), shared.getWidth());
        assertEquals(original.getHeight(), shared.getHeight());
    }

    @Test public void shareRawResourceCopiesItToTheSentFile() throws Exception {
        ShareUtils.share(activity, R.raw.menu_press_sound, "Sound", "audio/ogg", "sound.ogg");
        Intent send = sendThroughChooser("Sound", "audio/ogg");
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("sound.ogg", file.getName());
        byte[] raw;
        // The raw resource is read on its own, so the file the share wrote is compared with it
        // byte for byte.
        try (InputStream in = activity.getResources().openRawResource(R.raw.menu_press_sound)) {
            raw = in.readAllBytes();
        }
        assertArrayEquals(raw, Files.readAllBytes(file.toPath()));
    }

    @Test public void copyToClipboardSetsThePlainTextClip() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ShareUtils.copyToClipboard(activity, "first");
        ClipData clip = clipboard.getPrimaryClip();
        assertNotNull(clip);
        assertEquals("first", clip.getItemAt(0).getText().toString());
        assertEquals("Copied text", clip.getDescription().getLabel().toString());

        // The second call replaces the primary clip, and its third argument becomes the clip label
        // in place of the default Copied text.
        ShareUtils.copyToClipboard(activity, "second", "Score");
        clip = clipboard.getPrimaryClip();
        assertEquals("second", clip.getItemAt(0).getText().toString());
        assertEquals("Score", clip.getDescription().getLabel().toString());
    }
}
