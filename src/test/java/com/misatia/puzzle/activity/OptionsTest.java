/*
 * Robolectric tests for the Options screen, started with no extras as Main starts it. They drive
 * the background arrows, checkboxes, labels and login button, then read the shared preferences
 * file the screen writes when closed by OK or back. Helpers resolve preference keys from string
 * resources and background ids from the backgrounds array, and match a view's drawable to a
 * resource id by comparing constant states. The first test then starts the other four screens and
 * checks that each shows the background it saved.
 */
package com.misatia.puzzle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.facebook.Session;
import com.facebook.widget.LoginButton;
import com.misatia.puzzle.AppTestCase;
import com.misatia.puzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest extends AppTestCase {

    /**
     * Every test seeds and reads this one private file by name, so the screens must write to the
     * same file name for these checks to find anything.
     */
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("puzzlesharedpreferences", Context.MODE_PRIVATE);
    }

    /**
     * Preference keys are string resources, resolved through the application context rather than
     * written out as literals.
     */
    private static String key(int id) {
        return app().getString(id);
    }

    /**
     * Resource ids of the backgrounds array, in array order; index 0 is what a fresh install
     * shows, as the first test asserts.
     */
    private static int[] backgrounds() {
        TypedArray a = app().getResources().obtainTypedArray(R.array.backgrounds);
        int[] ids = new int[a.length()];
        for (int i = 0; i < ids.length; i++) ids[i] = a.getResourceId(i, 0);
        return ids;
    }

    /** Drawables loaded from one resource share its cached state. */
    private static boolean shows(Drawable drawable, int drawableId) {
        // A null drawable, such as a view with no background, gives false instead of throwing; the
        // == compares the shared state objects by reference.
        return drawable != null && drawable.getConstantState() == app().getDrawable(drawableId).getConstantState();
    }

    /** The preview and the screen both show the background. */
    private static void assertBackground(Options options, int drawableId) {
        // Checks both the preview ImageView and the root layout's background, so a change that
        // updates only one of them fails.
        assertTrue(shows(((ImageView) options.findViewById(R.id.options_background)).getDrawable(), drawableId));
        assertTrue(shows(options.findViewById(R.id.options_layout).getBackground(), drawableId));
    }

    /** Started by Main's Options button, with no extras. */
    private static Options startOptions() {
        return start(Options.class, new Intent(app(), Options.class));
    }

    /**
     * With no saved preferences all three checkboxes start checked and background 0 shows.
     */
    @Test public void backgroundsWrapAndOkSavesForEveryScreen() {
        int[] bg = backgrounds();
        Options options = startOptions();
        assertBackground(options, bg[0]);
        for (int id : new int[] {R.id.options_background_prev, R.id.options_background, R.id.options_background_next,
                R.id.options_sound, R.id.options_music, R.id.options_grid, R.id.options_fb_auth_button, R.id.optionsOK}) {
            assertWhole(options.findViewById(id));
        }
        for (int id : new int[] {R.id.options_sound, R.id.options_music, R.id.options_grid}) {
            assertTrue(((CheckBox) options.findViewById(id)).isChecked());
        }

        // The arrows wrap: prev from 0 lands on the last entry, next from the last returns to 0,
        // and next again reaches 1, so index 1 is selected when OK is pressed.
        options.findViewById(R.id.options_background_prev).performClick();
        assertBackground(options, bg[bg.length - 1]);
        options.findViewById(R.id.options_background_next).performClick();
        assertBackground(options, bg[0]);
        options.findViewById(R.id.options_background_next).performClick();
        assertBackground(options, bg[1]);
        // Sound and grid are toggled off while music stays checked, so the saved flags must read
        // false, true, false.
        options.findViewById(R.id.options_sound).performClick();
        options.findViewById(R.id.options_grid).performClick();

        options.findViewById(R.id.optionsOK).performClick();
        assertTrue(options.isFinishing());
        SharedPreferences prefs = prefs();
        // Each default is the opposite of the expected value, so an assertion fails if its key was
        // never written.
        assertFalse(prefs.getBoolean(key(R.string.game_options_sound_enabled), true));
        assertTrue(prefs.getBoolean(key(R.string.game_options_music_enabled), false));
        assertFalse(prefs.getBoolean(key(R.string.game_options_grid_enabled), true));
        // Both the index (1) and the resolved resource id are saved; the -1 defaults catch a
        // missing key.
        assertEquals(1, prefs.getInt(key(R.string.game_options_background_selected), -1));
        assertEquals(bg[1], prefs.getInt(key(R.string.game_options_background_resource_id), -1));

        // Every other screen, started as its caller starts it, shows the saved background.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), Main.class);
        // PuzzleSelection gets the difficulty extra its caller passes; 3 is the value used here.
        Intent puzzles = new Intent(app(), PuzzleSelection.class).putExtra(key(R.string.game_options_dificulty), 3);
        Activity[] screens = {
                start(Main.class, launcher),
                start(LevelSelection.class, new Intent(app(), LevelSelection.class)),
                start(PuzzleSelection.class, puzzles),
                start(Ranking.class, new Intent(app(), Ranking.class))};
        // Layout ids line up with the screens array by index.
        int[] layouts = {R.id.main_layout, R.id.level_selection_layout, R.id.puzzle_selection_layout, R.id.ranking_layout};
        for (int i = 0; i < screens.length; i++) {
            // The activity's class name is the failure message, naming which screen kept another
            // background.
            assertTrue(screens[i].getLocalClassName(), shows(screens[i].findViewById(layouts[i]).getBackground(), bg[1]));
        }
    }

    /**
     * Seeds sound and music off, grid on and the last background, then checks that the screen
     * shows them.
     */
    @Test public void savedOptionsAreShownAndBackSavesToo() {
        int[] bg = backgrounds();
        int last = bg.length - 1;
        prefs().edit()
                .putBoolean(key(R.string.game_options_sound_enabled), false)
                .putBoolean(key(R.string.game_options_music_enabled), false)
                .putBoolean(key(R.string.game_options_grid_enabled), true)
                .putInt(key(R.string.game_options_background_selected), last)
                .putInt(key(R.string.game_options_background_resource_id), bg[last])
                .commit();
        Options options = startOptions();
        assertBackground(options, bg[last]);
        assertFalse(((CheckBox) options.findViewById(R.id.options_sound)).isChecked());
        assertFalse(((CheckBox) options.findViewById(R.id.options_music)).isChecked());
        assertTrue(((CheckBox) options.findViewById(R.id.options_grid)).isChecked());

        // Next from the last index wraps to 0.
        options.findViewById(R.id.options_background_next).performClick();
        assertBackground(options, bg[0]);
        // Only music is toggled, to on, so the save must give sound false, music true, grid true
        // and index 0.
        options.findViewById(R.id.options_music).performClick();
        // Back rather than OK closes the screen here, and the checks below require it to save the
        // same values OK would.
        options.onBackPressed();
        assertTrue(options.isFinishing());
        SharedPreferences prefs = prefs();
        assertFalse(prefs.getBoolean(key(R.string.game_options_sound_enabled), true));
        assertTrue(prefs.getBoolean(key(R.string.game_options_music_enabled), false));
        assertTrue(prefs.getBoolean(key(R.string.game_options_grid_enabled), false));
        assertEquals(0, prefs.getInt(key(R.string.game_options_background_selected), -1));
        assertEquals(bg[0], prefs.getInt(key(R.string.game_options_background_resource_id), -1));
    }

    /**
     * Each label's long click is expected to toast its tooltip string; only the latest toast is
     * read, so each label is checked right after its own click.
     */
    @Test public void labelsShowTooltipsAndTheLoginButtonLogsIn() {
        Options options = startOptions();
        int[][] labels = {
                {R.id.options_background_label, R.string.options_background_label_tooltip},
                {R.id.options_sound_label, R.string.options_sound_label_tooltip},
                {R.id.options_music_label, R.string.options_music_label_tooltip},
                {R.id.options_grid_label, R.string.options_grid_label_tooltip}};
        for (int[] label : labels) {
            options.findViewById(label[0]).performLongClick();
            assertEquals(options.getString(label[1]), ShadowToast.getTextOfLatestToast());
        }

        LoginButton login = options.findViewById(R.id.options_fb_auth_button);
        login.performClick();
        // The login click is expected to leave the active Facebook session opened.
        assertTrue(Session.getActiveSession().isOpened());
    }
}
