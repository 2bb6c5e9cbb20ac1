/*
 * Launches the activity that the manifest declares for MAIN and LAUNCHER in this package and
 * prints the visible text of its window to standard output, followed by the latest dialog if it is
 * showing. dump walks the view tree depth-first and skips any view that is not VISIBLE together
 * with its children. It records each TextView with non-empty text as its class name, an optional
 * #id and the text. The test fails only when no launcher activity resolves or nothing was
 * recorded.
 */
package com.misatia.puzzle;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** "Starts" the app without a device: mvn -q test -Dtest=ShowLauncher */
@RunWith(RobolectricTestRunner.class)
public class ShowLauncher {
    @Test public void show() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> ris = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertFalse("no launcher activity in the manifest", ris.isEmpty());
        String name = ris.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(cls, main).setup().visible().get();
        // idle() runs the main-looper tasks that are already due, such as posted dialog shows,
        // without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        dump(a.getWindow().getDecorView(), out);
        // getLatestDialog can return a dialog that was already dismissed, so it is dumped only
        // while showing.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) { out.add("-- dialog --"); dump(d.getWindow().getDecorView(), out); }
        System.out.println("== " + name + " ==");
        for (String s : out) System.out.println(s);
        assertFalse("nothing visible", out.isEmpty());
    }

    private static void dump(View v, List<String> out) {
        // Returning here prunes the whole subtree, because the children of a hidden group are
        // never visited.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                // A view with no id has View.NO_ID, which is -1, so the positive check leaves it
                // unnamed.
                String id = v.getId() > 0 ? idName(v) : "";
                out.add(v.getClass().getSimpleName() + id + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), out);
        }
    }

    private static String idName(View v) {
        // An id that the resources cannot name makes getResourceEntryName throw, and the name is
        // then left empty.
        try { return " #" + v.getResources().getResourceEntryName(v.getId()); }
        catch (RuntimeException e) { return ""; }
    }
}
