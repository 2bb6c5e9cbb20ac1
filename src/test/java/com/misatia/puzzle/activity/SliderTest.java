/*
 * Robolectric tests for the sliding puzzle game screen. Board state is read from the tile views as
 * nine characters of each cell's home index, the hole as '8', and a breadth-first search finds
 * taps that solve any start, so tests can win deterministically. A win is checked against the move
 * counter, database rows, winning dialog and Facebook posts logged under the FacebookRequest tag,
 * with and without a session or network. Other tests drive the pause, reset, picture, sound and
 * music buttons and the back confirmation, timing with the chronometer; helpers idle the looper
 * after acting so posted work runs first.
 */
package com.misatia.puzzle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.misatia.puzzle.AppTestCase;
import com.misatia.puzzle.R;
import com.misatia.puzzle.application.PApplication;
import com.misatia.puzzle.model.SolvedPuzzle;
import com.misatia.puzzle.model.Statistical;
import com.misatia.puzzle.service.DatabaseHelper;
import com.misatia.puzzle.view.TileView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The game screen, started as PuzzleSelection starts it: 3 x 3, puzzle1. */
@RunWith(RobolectricTestRunner.class)
public class SliderTest extends AppTestCase {

    /**
     * Registers media info, a 600000 ms duration, for every data source, which Robolectric's media
     * player shadow needs before a source can be prepared.
     */
    @Before public void music() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /**
     * setup runs create, start and resume, visible attaches the window so the tiles are laid out,
     * and the idle lets posted startup work finish.
     */
    private static ActivityController<Slider> game() {
        Intent intent = new Intent(app(), Slider.class)
                .putExtra(app().getString(R.string.game_options_dificulty), 3)
                .putExtra(app().getString(R.string.game_options_board_background_resource_id), R.drawable.puzzle1);
        ActivityController<Slider> controller = Robolectric.buildActivity(Slider.class, intent).setup().visible();
        idleFor(1000);
        return controller;
    }

    @Test public void tapsSolveTheBoardThenTheResultIsSavedAndTheWinningDialogShows() throws Exception {
        Slider slider = game().get();
        List<TileView> tiles = tiles(slider);
        // A 3 x 3 board gives 9 tile views, the hole included.
        assertEquals(9, tiles.size());
        assertEquals('8', state(slider).charAt(8)); // the hole, last
        assertEquals("0", moves(slider));
        // Three idle seconds before playing let the saved elapsed time be checked as at least 3000
        // ms.
        idleFor(3000);

        List<Integer> taps = solution(state(slider));
        for (int i = 0; i < taps.size(); i++) {
            // The dialog must not appear before the last tap.
            assertNull(fragment(slider, "winningDialog"));
            tiles(slider).get(taps.get(i)).performClick();
            // Every tap in the solution is beside the hole, so each counts exactly one move.
            assertEquals(String.valueOf(i + 1), moves(slider));
        }
        idleFor(1000);
        assertEquals("012345678", state(slider));
        Dialog dialog = dialog(slider, "winningDialog");
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.winningDialogMessage)).getText().toString();
        // Spaces around the count keep, for example, 12 from matching inside 112.
        assertTrue(text, text.contains(" " + taps.size() + " "));
        assertNotNull(((ImageView) dialog.findViewById(R.id.winningImageView)).getDrawable());
        assertWhole(dialog.findViewById(R.id.winningDialogMenuButton), dialog.findViewById(R.id.winningDialogRestartButton),
                dialog.findViewById(R.id.winningDialogSetAsWpButton));

        DatabaseHelper helper = ((PApplication) app()).getHelper();
        // Difficulty 3 is expected to be stored under the easy level.
        List<Statistical> ranking = helper.loadStatistical("easy");
        assertEquals(1, ranking.size());
        assertEquals(taps.size(), ranking.get(0).getMoves());
        assertTrue(ranking.get(0).getElapsedTime() >= 3000);
        assertEquals(R.drawable.puzzle1, ranking.get(0).getImageResourceId());
        List<SolvedPuzzle> solved = helper.loadSolvedPuzzles("easy");
        assertEquals(1, solved.size());
        assertEquals(R.drawable.puzzle1, solved.get(0).getImageResourceId());

        // A solved board ignores taps.
        tiles(slider).get(5).performClick();
        assertEquals("012345678", state(slider));
        assertEquals(String.valueOf(taps.size()), moves(slider));
    }

    @Test public void onlyATileBesideTheHoleSlidesAndCountsAMove() {
        Slider slider = game().get();
        int moves = 0;
        // The hole starts last: 5 and then 8 slide; 6 (next index, other row), diagonals,
        // two cells away and finally the hole itself do nothing.
        for (int cell : new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 8}) {
            String before = state(slider);
            int hole = before.indexOf('8');
            // Manhattan distance 1 in a 3-column grid. After 5 slides the hole is at 5, row 1
            // column 2; cell 6 is row 2 column 0, distance 1 + 2 = 3, so it does not slide.
            boolean beside = Math.abs(cell / 3 - hole / 3) + Math.abs(cell % 3 - hole % 3) == 1;
            tiles(slider).get(cell).performClick();
            if (beside) moves++;
            // When the tap slides, the expected state is the old one with the tapped cell and the
            // hole swapped; otherwise it is unchanged.
            assertEquals("tap " + cell + " on " + before, beside ? swap(before, cell, hole) : before, state(slider));
            assertEquals(String.valueOf(moves), moves(slider));
        }
        // Only the taps on 5 and then on 8 were beside the hole.
        assertEquals(2, moves);
    }

    /**
     * The session is opened before any game starts, so all three buttons post at once with no
     * login dialog.
     */
    @Test public void withAnOpenSessionEachButtonPostsTheSolveAction() {
        Session session = new Session(app());
        Session.setActiveSession(session);
        // Opens with an empty list of read permissions.
        session.openForRead(Collections.<String>emptyList());

        Slider menu = game().get();
        int menuMoves = win(menu);
        click(dialog(menu, "winningDialog"), R.id.winningDialogMenuButton);
        assertTrue(menu.isFinishing());
        assertPosted(menuMoves);

        Slider restart = game().get();
        int restartMoves = win(restart);
        click(dialog(restart, "winningDialog"), R.id.winningDialogRestartButton);
        assertPosted(restartMoves);
        assertFalse(restart.isFinishing());
        assertEquals("0", moves(restart));
        // Restart lays out a new board, so it is not left solved.
        assertNotEquals("012345678", state(restart));
        // Cell 5 sits above cell 8, so this tap slides only if the hole is back in the last cell.
        tiles(restart).get(5).performClick(); // the fresh board plays again
        assertEquals("1", moves(restart));

        Slider wallpaper = game().get();
        int wallpaperMoves = win(wallpaper);
        click(dialog(wallpaper, "winningDialog"), R.id.winningDialogSetAsWpButton);
        assertTrue(WallpaperManager.getInstance(app()).hasResourceWallpaper(R.drawable.puzzle1));
        assertTrue(ShadowToast.showedToast(app().getString(R.string.slider_popup_winner_wallpaperSetOk)));
        assertTrue(wallpaper.isFinishing());
        assertPosted(wallpaperMoves);
        // One post per button across the three games.
        assertEquals(3, posts().size());
    }

    @Test public void withoutNetworkTheWinningButtonsToastAndMenuAndWallpaperClose() {
        dropNetwork();
        String noNetwork = app().getString(R.string.facebook_error_network_connexion_fail);
        int[] buttons = {R.id.winningDialogMenuButton, R.id.winningDialogRestartButton, R.id.winningDialogSetAsWpButton};
        for (int button : buttons) {
            // Clears recorded toasts so each button's toast is checked on its own.
            ShadowToast.reset();
            Slider slider = game().get();
            win(slider);
            click(dialog(slider, "winningDialog"), button);
            assertTrue(ShadowToast.showedToast(noNetwork));
            boolean restart = button == R.id.winningDialogRestartButton;
            // Restart keeps the screen open on a fresh board; menu and wallpaper finish even
            // though the post failed.
            assertEquals(!restart, slider.isFinishing());
            if (restart) assertEquals("0", moves(slider));
        }
        // No post is logged while offline.
        assertTrue(posts().isEmpty());
    }

    @Test public void withoutSessionTheLoginDialogPublishesOnLoginAndClosesOnCancel() {
        // Wallpaper, then cancel: closes without a post.
        Slider wallpaper = game().get();
        win(wallpaper);
        click(dialog(wallpaper, "winningDialog"), R.id.winningDialogSetAsWpButton);
        // With no session the wallpaper button opens the login dialog instead of finishing.
        assertFalse(wallpaper.isFinishing());
        // Cancelling the login dialog, tagged dialog, is what finishes the screen.
        dialog(wallpaper, "dialog").cancel();
        idleFor(1000);
        assertTrue(wallpaper.isFinishing());

        // Restart, then login: posts the solved game's moves, keeps playing a fresh board.
        Slider restart = game().get();
        int restartMoves = win(restart);
        click(dialog(restart, "winningDialog"), R.id.winningDialogRestartButton);
        assertEquals("0", moves(restart));
        // Logging in through the dialog's button leads to the post of the moves won before the
        // restart.
        click(dialog(restart, "dialog"), R.id.dialog_fragment_fb_auth_button);
        assertPosted(restartMoves);
        assertFalse(restart.isFinishing());

        // Menu, then login: posts and closes.
        Session.setActiveSession(null);
        Slider menu = game().get();
        int menuMoves = win(menu);
        click(dialog(menu, "winningDialog"), R.id.winningDialogMenuButton);
        assertFalse(menu.isFinishing());
        click(dialog(menu, "dialog"), R.id.dialog_fragment_fb_auth_button);
        assertTrue(menu.isFinishing());
        assertPosted(menuMoves);
        // Two posts, restart and menu; the cancelled wallpaper login posted nothing.
        assertEquals(2, posts().size());
    }

    @Test public void theBarPausesResetsShowsThePictureAndSavesTheCheckboxesOnLeaving() {
        ActivityController<Slider> controller = game();
        Slider slider = controller.get();
        assertWhole(slider.findViewById(R.id.slider_pause_button), slider.findViewById(R.id.slider_reset_button),
                slider.findViewById(R.id.slider_image_button), slider.findViewById(R.id.slider_sound_button),
                slider.findViewById(R.id.slider_music_button));

        // Pause stops the clock; either button resumes it.
        for (int button : new int[] {R.id.confirmation_dialog_fragment_ok_button, R.id.confirmation_dialog_fragment_cancel_button}) {
            // The clock helper measures from the chronometer base, so a paused chronometer shows
            // less than the 10 s idled.
            long clock = clock(slider);
            slider.findViewById(R.id.slider_pause_button).performClick();
            idleFor(10000);
            click(dialog(slider, "pauseDialog"), button);
            // Well under the 10000 ms idled while paused, so the clock stood still; 3000 leaves
            // room for the 1000 ms idle of the click.
            assertTrue(clock(slider) - clock < 3000);
            idleFor(3000);
            // The next 3000 ms of idling does show up, so the clock runs again.
            assertTrue(clock(slider) - clock >= 3000);
        }

        // Reset: a fresh board, moves and clock at zero.
        tiles(slider).get(5).performClick();
        assertEquals("1", moves(slider));
        List<TileView> before = tiles(slider);
        slider.findViewById(R.id.slider_reset_button).performClick();
        assertEquals("0", moves(slider));
        // Reset moves the chronometer base to now; Robolectric's clock advances only while idling,
        // so it reads 0 at once.
        assertEquals(0, clock(slider));
        // Reset replaces every tile view with a new one instead of moving the old ones.
        assertTrue(Collections.disjoint(before, tiles(slider)));
        assertEquals('8', state(slider).charAt(8));

        // Holding the picture button shows the picture over the board.
        View picture = slider.findViewById(R.id.slider_gameboard_image);
        View board = slider.findViewById(R.id.slider_gameboard);
        View button = slider.findViewById(R.id.slider_image_button);
        // A raw ACTION_DOWN shows the picture while held; the ACTION_UP at 100 ms hides it again.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(View.INVISIBLE, board.getVisibility());
        assertNotNull(((ImageView) picture).getDrawable());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.INVISIBLE, picture.getVisibility());
        assertEquals(View.VISIBLE, board.getVisibility());

        // Leaving the app pauses the game.
        long clock = clock(slider);
        // A lifecycle pause, as when leaving the app, should bring up the pause dialog on resume.
        controller.pause();
        idleFor(10000);
        controller.resume();
        click(dialog(slider, "pauseDialog"), R.id.confirmation_dialog_fragment_ok_button);
        assertTrue(clock(slider) - clock < 3000);

        // Sound and music off, then back and OK: the game closes and saves both.
        slider.findViewById(R.id.slider_sound_button).performClick();
        slider.findViewById(R.id.slider_music_button).performClick();
        slider.onBackPressed();
        // Back asks for confirmation; OK finishes and writes the toggled sound and music flags.
        click(dialog(slider, "confirmationDialog"), R.id.confirmation_dialog_fragment_ok_button);
        assertTrue(slider.isFinishing());
        SharedPreferences preferences = app().getSharedPreferences("puzzlesharedpreferences", Context.MODE_PRIVATE);
        // Defaults of true make these fail if the keys were never written.
        assertFalse(preferences.getBoolean(app().getString(R.string.game_options_sound_enabled), true));
        assertFalse(preferences.getBoolean(app().getString(R.string.game_options_music_enabled), true));
    }

    @Test public void cancellingBackResumesTheClockAndLeavingAfterwardsStillPauses() {
        ActivityController<Slider> controller = game();
        Slider slider = controller.get();
        long clock = clock(slider);
        slider.onBackPressed();
        idleFor(10000);
        // Cancelling the back confirmation resumes play; the 10 s spent in the dialog do not
        // count.
        click(dialog(slider, "confirmationDialog"), R.id.confirmation_dialog_fragment_cancel_button);
        assertFalse(slider.isFinishing());
        assertTrue(clock(slider) - clock < 3000);

        // A later lifecycle pause must still show the pause dialog and stop the clock.
        clock = clock(slider);
        controller.pause();
        idleFor(10000);
        controller.resume();
        click(dialog(slider, "pauseDialog"), R.id.confirmation_dialog_fragment_ok_button);
        assertTrue(clock(slider) - clock < 3000);
    }

    // --- helpers ---

    /** The board's tiles in cell order (row by row), read from where they are laid out. */
    private static List<TileView> tiles(Slider slider) {
        ViewGroup board = (ViewGroup) slider.findViewById(R.id.slider_gameboard);
        List<TileView> tiles = new ArrayList<TileView>();
        for (int i = 0; i < board.getChildCount(); i++) tiles.add((TileView) board.getChildAt(i));
        // Sorting by top then left gives row order; the positions are valid only after layout,
        // which visible and the idles provide.
        tiles.sort(Comparator.comparingInt(TileView::getTop).thenComparingInt(TileView::getLeft));
        return tiles;
    }

    /** Each cell's home index, the hole as '8': "012345678" is solved. */
    private static String state(Slider slider) {
        StringBuilder state = new StringBuilder();
        // Tiles write their home index, 0 to 7; the empty tile is always written as '8'.
        for (TileView tile : tiles(slider)) state.append(tile.isEmpty() ? '8' : (char) ('0' + tile.getOriginalIndex()));
        return state.toString();
    }

    /**
     * Swapping a cell with the hole is one slide.
     */
    private static String swap(String state, int a, int b) {
        char[] cells = state.toCharArray();
        char c = cells[a];
        cells[a] = cells[b];
        cells[b] = c;
        return new String(cells);
    }

    /** The cells to tap, in order, to solve the board (breadth-first search over its states). */
    private static List<Integer> solution(String start) {
        // parent maps each reached state to the state it came from; start maps to the empty
        // string, which no nine-character state equals.
        Map<String, String> parent = new HashMap<String, String>();
        ArrayDeque<String> queue = new ArrayDeque<String>();
        parent.put(start, "");
        queue.add(start);
        // Runs until the solved state is reached; a start that cannot be solved empties the queue,
        // and remove then throws NoSuchElementException.
        while (!parent.containsKey("012345678")) {
            String state = queue.remove();
            int hole = state.indexOf('8');
            for (int cell = 0; cell < 9; cell++) {
                // Only cells one step from the hole can slide into it.
                if (Math.abs(cell / 3 - hole / 3) + Math.abs(cell % 3 - hole % 3) != 1) continue;
                String next = swap(state, cell, hole);
                // putIfAbsent returns null only for a state not yet seen, so each state is queued
                // once and keeps its first, shortest-path parent.
                if (parent.putIfAbsent(next, state) == null) queue.add(next);
            }
        }
        LinkedList<Integer> taps = new LinkedList<Integer>();
        // After a tap the hole sits where the tapped tile was, so each step's tap is the hole's
        // index in the later state. For start "012345687" the hole is at 7; tapping 8 gives
        // "012345678", whose hole is at 8. addFirst puts the walk back from solved into play
        // order.
        for (String s = "012345678"; !s.equals(start); s = parent.get(s)) taps.addFirst(s.indexOf('8'));
        return taps;
    }

    /** Solves the board by taps; returns the number of moves. */
    private static int win(Slider slider) {
        List<Integer> taps = solution(state(slider));
        // The tiles are read again for each tap, since every slide changes which view sits at
        // which cell.
        for (int cell : taps) tiles(slider).get(cell).performClick();
        idleFor(1000);
        return taps.size();
    }

    private static Object fragment(Slider slider, String tag) {
        // Idles first so that a dialog fragment committed by the last action is attached before
        // the lookup.
        idleFor(100);
        return slider.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Dialog dialog(Slider slider, String tag) {
        DialogFragment fragment = (DialogFragment) fragment(slider, tag);
        assertNotNull(tag, fragment);
        // The tag is the failure message when no fragment has it.
        return fragment.getDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // A second of idling lets dismissal and follow-up work, such as finishing or posting, run.
        idleFor(1000);
    }

    private static String moves(Slider slider) {
        return ((TextView) slider.findViewById(R.id.slider_move_count)).getText().toString();
    }

    /** The game's time, as the chronometer counts it and the ranking records it. */
    private static long clock(Slider slider) {
        // Changes only across idleFor calls, since Robolectric's clock moves only when idled.
        return SystemClock.elapsedRealtime() - ((Chronometer) slider.findViewById(R.id.slider_chronometer)).getBase();
    }

    private static List<String> posts() {
        List<String> posts = new ArrayList<String>();
        // Each request is read back from Robolectric's captured log under this tag and compared as
        // text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookRequest")) posts.add(item.msg);
        return posts;
    }

    private static void assertPosted(int moves) {
        List<String> posts = posts();
        assertFalse(posts.isEmpty());
        String post = posts.get(posts.size() - 1);
        // Only the newest post is checked: its path, the easy level, and the count followed by a
        // comma, so 1 does not match 12.
        assertTrue(post, post.startsWith("POST me/puzzle:solve ") && post.contains("level=easy")
                && post.contains("moves=" + moves + ","));
    }
}
