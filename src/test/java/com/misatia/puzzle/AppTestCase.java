package com.misatia.puzzle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.facebook.Session;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: a fresh start for the state that outlives a test, and small helpers. */
public abstract class AppTestCase {

    /** The Facebook session and ORMLite's helper are static: each test starts without them. */
    @Before public void startFresh() {
        Session.setActiveSession(null);
        OpenHelperManager.setHelper(null);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper, then lets the given time pass (animations end). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        idleFor(1000);
        return activity;
    }

    /** Each control has the whole size it asks for, and all of it is inside the window. */
    protected static void assertWhole(View... controls) {
        for (View v : controls) {
            int width = v.getWidth(), height = v.getHeight();
            Rect shown = new Rect();
            boolean inside = v.getGlobalVisibleRect(shown) && shown.width() == width && shown.height() == height;
            int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(any, any);
            String name = v.getResources().getResourceEntryName(v.getId());
            assertTrue(name + " is cut", inside && width >= v.getMeasuredWidth() && height >= v.getMeasuredHeight());
        }
    }

    /** The network is up by default; this takes it down. */
    protected static void dropNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
