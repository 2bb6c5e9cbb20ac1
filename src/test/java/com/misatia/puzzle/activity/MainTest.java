/*
 * Tests the launcher screen, Main, starting a new instance through AppTestCase.start for each
 * launch. Launches within one test share the app's SharedPreferences and the counters kept there.
 * Helpers find the login dialog by its fragment tag, take the next started intent and read the
 * resource a view's background was created from. The tests cover the entry and exit animations
 * around menu navigation, when the Facebook login dialog appears, the sound and music toggles, the
 * store and like buttons, and the house ad shown on some back presses. All timing rests on idleFor
 * advancing the main looper clock.
 */
package com.misatia.puzzle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;

import com.facebook.Session;
import com.misatia.ac.market.Market;
import com.misatia.puzzle.AppTestCase;
import com.misatia.puzzle.R;
import com.misatia.puzzle.fragments.FacebookDialogFragment;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTestCase {

    private static final String APP_PACKAGE = "com.misatia.puzzle.we.free";

    /**
     * The launcher intent is limited to this package, so queries and launches resolve only the
     * app's own activities.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
    }

    private static Main launch() {
        return start(Main.class, launcher());
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this file holds the options and counters Main reads, such as
        // fb_dialog_frequency.
        return app().getSharedPreferences("puzzlesharedpreferences", 0);
    }

    private static String str(int id) {
        return app().getString(id);
    }

    /** The login dialog this Main shows, or null. */
    private static Dialog loginDialog(Main main) {
        // Returns null when the fragment under the tag has another type or its dialog is not
        // showing, so a dismissed dialog counts as absent.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("dialog");
        if (!(f instanceof FacebookDialogFragment)) return null;
        Dialog d = ((DialogFragment) f).getDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static void assertStarted(Main main, String action, String data) {
        Intent i = shadowOf(main).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(action, i.getAction());
        // String.valueOf turns missing data into the text null, so a missing URI fails the
        // comparison instead of throwing.
        assertEquals(data, String.valueOf(i.getData()));
    }

    private static int backgroundResId(View v) {
        // The shadow records the resource id the drawable was created from, so backgrounds can be
        // compared by id.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test public void launcherOpensMainWithMenuBarBackgroundAndLoginDialog() {
        List<ResolveInfo> ris = app().getPackageManager().queryIntentActivities(launcher(), 0);
        assertEquals(Main.class.getName(), ris.get(0).activityInfo.name);

        Main main = launch();
        for (int id : new int[] {R.id.newGameButton, R.id.optionsButton, R.id.staticsButton,
                R.id.moreAppsButton, R.id.main_options_button_bar}) {
            View v = main.findViewById(id);
            assertEquals(View.VISIBLE, v.getVisibility());
            assertTrue(v.isEnabled()); // enabled again once the entry animation is over
        }
        // With no stored choice the layout uses the default background.
        assertEquals(R.drawable.background_default, backgroundResId(main.findViewById(R.id.main_layout)));
        assertNotNull("login dialog on the first launch", loginDialog(main));
        // assertWhole checks that each bar control is fully inside the window and at least as
        // large as its unconstrained measured size.
        assertWhole(main.findViewById(R.id.moreAppsButton),
                main.findViewById(R.id.main_options_button_bar_star_button),
                main.findViewById(R.id.main_options_button_bar_heart_button),
                main.findViewById(R.id.main_options_button_bar_sound_button),
                main.findViewById(R.id.main_options_button_bar_music_button));

        // commit() writes at once, so the next launch reads the new background id.
        prefs().edit().putInt(str(R.string.game_options_background_resource_id), R.drawable.bg_faro).commit();
        main = launch();
        assertEquals(R.drawable.bg_faro, backgroundResId(main.findViewById(R.id.main_layout)));
    }

    @Test public void menuButtonsOpenTheirScreensAfterTheExitAnimation() {
        // The controller is kept so the same Main can be driven through stop and restart below.
        ActivityController<Main> c = Robolectric.buildActivity(Main.class, launcher()).setup().visible();
        idleFor(1000);
        Main main = c.get();
        int[] buttons = {R.id.newGameButton, R.id.optionsButton, R.id.staticsButton};
        Class<?>[] screens = {LevelSelection.class, Options.class, Ranking.class};
        for (int k = 0; k < buttons.length; k++) {
            main.findViewById(buttons[k]).performClick();
            // A click only starts the exit animation; the next screen starts when it ends, during
            // the idle.
            assertNull("started before the exit animation", shadowOf(main).getNextStartedActivity());
            idleFor(1000);
            Intent i = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[k].getName(), i.getComponent().getClassName());
            // getNextStartedActivity consumes each intent, so a second non-null result would mean
            // the screen was started twice.
            assertNull("started twice", shadowOf(main).getNextStartedActivity());
            // The clicked button stays INVISIBLE after leaving, until Main comes back.
            assertEquals(View.INVISIBLE, main.findViewById(buttons[k]).getVisibility());
            // coming back replays the entry animation and shows the menu again
            c.pause().stop().restart().start().resume();
            // The one-second idle lets the replayed entry animation finish before visibility is
            // checked.
            idleFor(1000);
            assertEquals(View.VISIBLE, main.findViewById(buttons[k]).getVisibility());
        }
    }

    @Test public void loginDialogOnLaunchOneAndEveryFifthAfter() {
        // Only launches 1 and 6 show the dialog: the first launch, then every fifth launch after
        // it, with 2 to 5 showing none.
        for (int launch = 1; launch <= 6; launch++) {
            boolean shown = loginDialog(launch()) != null;
            assertEquals("launch " + launch, launch == 1 || launch == 6, shown);
        }
    }

    @Test public void loginDialogOnlyWithNetworkAndClosedSession() {
        Session session = new Session(app());
        Session.setActiveSession(session);
        // openForRead with no permissions leaves an open active session, which must keep the
        // dialog away.
        session.openForRead(Collections.<String>emptyList());
        assertNull("open session", loginDialog(launch()));

        Session.setActiveSession(null);
        dropNetwork();
        prefs().edit().putInt("fb_dialog_frequency", 5).commit(); // the launch that shows it
        // Even on the launch that would show it, the dialog is skipped without network.
        assertNull("no network", loginDialog(launch()));
    }

    @Test public void soundAndMusicAreStoredAndBarButtonsShowTooltips() {
        Main main = launch();
        CheckBox sound = (CheckBox) main.findViewById(R.id.main_options_button_bar_sound_button);
        CheckBox music = (CheckBox) main.findViewById(R.id.main_options_button_bar_music_button);
        // Both toggles start checked when nothing is stored, matching the true defaults used in
        // the reads below.
        assertTrue(sound.isChecked());
        assertTrue(music.isChecked());
        sound.performClick();
        music.performClick();
        // The true default makes this fail if the click stored nothing.
        assertFalse(prefs().getBoolean(str(R.string.game_options_sound_enabled), true));
        assertFalse(prefs().getBoolean(str(R.string.game_options_music_enabled), true));

        Main next = launch();
        assertFalse(((CheckBox) next.findViewById(R.id.main_options_button_bar_sound_button)).isChecked());
        assertFalse(((CheckBox) next.findViewById(R.id.main_options_button_bar_music_button)).isChecked());
        // a change saved by another screen shows at once
        prefs().edit().putBoolean(str(R.string.game_options_music_enabled), true).commit();
        // No relaunch happens here, so the checkbox of the running Main must update from the
        // stored value alone.
        assertTrue(((CheckBox) next.findViewById(R.id.main_options_button_bar_music_button)).isChecked());

        int[] bar = {R.id.main_options_button_bar_star_button, R.id.main_options_button_bar_heart_button,
                R.id.main_options_button_bar_sound_button, R.id.main_options_button_bar_music_button};
        int[] tips = {R.string.main_tooltip_more_apps, R.string.main_tooltip_like,
                R.string.main_tooltip_sound_on_off, R.string.main_tooltip_music_on_off};
        for (int k = 0; k < bar.length; k++) {
            // performLongClick returns true only when a long-click listener handled it, and each
            // listener must show its own tooltip as a toast.
            assertTrue(next.findViewById(bar[k]).performLongClick());
            assertEquals(str(tips[k]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test public void starRatesTheAppAndMoreAppsOpensTheCompanysApps() {
        Main main = launch();
        main.findViewById(R.id.main_options_button_bar_star_button).performClick();
        // The star opens this package's store page through the market scheme.
        assertStarted(main, Intent.ACTION_VIEW, "market://details?id=" + APP_PACKAGE);
        main.findViewById(R.id.moreAppsButton).performClick();
        // More apps opens a market search by publisher instead of a single app page.
        assertStarted(main, Intent.ACTION_VIEW, "market://search?q=pub:misaTia");

        // The market helper builds the market-scheme URL and the Play Store web URL for any
        // package, and names the store with the market_id string.
        Market market = Market.getMarket(main);
        assertEquals("market://details?id=com.example.app", market.getUrl("com.example.app"));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app",
                market.getHttpUrl("com.example.app"));
        assertEquals(str(R.string.market_id), market.getName());
    }

    @Test public void heartLogsInFirstThenPostsTheLike() {
        // A stored frequency of 1 makes this launch skip the dialog, so the heart click is the
        // only thing that can open it.
        prefs().edit().putInt("fb_dialog_frequency", 1).commit(); // not a launch with the login dialog
        Main main = launch();
        assertNull(loginDialog(main));
        View heart = main.findViewById(R.id.main_options_button_bar_heart_button);

        heart.performClick();
        idleFor(100);
        Dialog dialog = loginDialog(main);
        assertNotNull("login dialog without a session", dialog);
        // No FacebookRequest log yet: without a session the heart only opens the login dialog and
        // posts nothing.
        assertTrue(ShadowLog.getLogsForTag("FacebookRequest").isEmpty());
        // The auth click must open the active session, close the dialog and toast the login
        // message.
        dialog.findViewById(R.id.dialog_fragment_fb_auth_button).performClick();
        idleFor(100);
        assertTrue(Session.getActiveSession().isOpened());
        assertFalse(dialog.isShowing());
        assertEquals(str(R.string.facebook_popup_fragment_dialog_loggin_ok_from_main),
                ShadowToast.getTextOfLatestToast());

        heart.performClick();
        idleFor(100);
        // Exactly one logged request shows that the second click posted the like once, with the
        // puzzle site URL in its message.
        List<ShadowLog.LogItem> posts = ShadowLog.getLogsForTag("FacebookRequest");
        assertEquals(1, posts.size());
        assertTrue(posts.get(0).msg.contains(str(R.string.facebook_url_to_facebook_puzzle_site)));
        assertEquals(str(R.string.facebook_like_posted_ok_text), ShadowToast.getTextOfLatestToast());
    }

    @Test public void heartWithoutNetworkShowsToast() {
        prefs().edit().putInt("fb_dialog_frequency", 1).commit();
        dropNetwork();
        Main main = launch();
        main.findViewById(R.id.main_options_button_bar_heart_button).performClick();
        idleFor(100);
        // Without network the heart only toasts the connection failure and never opens the login
        // dialog.
        assertEquals(str(R.string.facebook_error_network_connexion_fail), ShadowToast.getTextOfLatestToast());
        assertNull(loginDialog(main));
    }

    @Test public void backLeavesExceptEveryThirdTimeWhenTheHouseAdShows() {
        // Back presses 1 and 2 finish at once; the counter kept across launches makes the third
        // press show the house ad.
        for (int back = 1; back <= 2; back++) {
            Main main = launch();
            main.onBackPressed();
            assertTrue("back " + back, main.isFinishing());
        }
        Main main = launch();
        main.onBackPressed();
        idleFor(100);
        // While the ad is showing, Main stays open.
        assertFalse(main.isFinishing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.findViewById(R.id.ad_button_image).performClick();
        // The ad image opens another app's store page but leaves Main open.
        assertStarted(main, Intent.ACTION_VIEW, "market://details?id=com.misatia.dance");
        assertFalse(main.isFinishing());
        ad.findViewById(R.id.ads_close_image).performClick();
        assertFalse(ad.isShowing());
        // Closing the ad with its close button finishes Main, which completes the back press.
        assertTrue(main.isFinishing());
    }

    @Test public void backOnTheHouseAdLeavesAsItsCloseButtonDoes() {
        // Storing 2 calls in the addialog prefs makes the first back press in this test the third
        // one, so the ad shows at once.
        app().getSharedPreferences("addialog", 0).edit().putInt("addialog_calls", 2).commit();
        Main main = launch();
        main.onBackPressed();
        idleFor(100);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Back on the ad dialog dismisses it and finishes Main, the same as its close button.
        ad.onBackPressed();
        idleFor(100);
        assertFalse(ad.isShowing());
        assertTrue(main.isFinishing());
    }
}
