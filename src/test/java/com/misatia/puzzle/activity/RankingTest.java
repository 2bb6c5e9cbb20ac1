/*
 * Robolectric tests for the Ranking screen, started with no extras as Main starts it. Statistical
 * rows are inserted through the application's database helper before the screen starts, and the
 * TableLayout is read back as text rows to check per-level tabs, row order, time format and the
 * empty placeholder. Other tests follow the try, buy, more, reset and back buttons and the
 * four-item options menu through the intents, dialogs and fragments they produce; reset is checked
 * against both the screen and the database.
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
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.misatia.ac.view.AboutDialog;
import com.misatia.puzzle.AppTestCase;
import com.misatia.puzzle.R;
import com.misatia.puzzle.application.PApplication;
import com.misatia.puzzle.model.Statistical;
import com.misatia.puzzle.service.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RankingTest extends AppTestCase {

    /**
     * The view URI that both the more button and the fourth menu item are expected to open.
     */
    private static final String MORE_APPS = "market://search?q=pub:misaTia";

    private static DatabaseHelper db() {
        return ((PApplication) app()).getHelper();
    }

    /**
     * Every row uses the same image, so only level, moves and time differ; millis is the elapsed
     * time in milliseconds.
     */
    private static void result(String level, int moves, long millis) throws Exception {
        Statistical s = new Statistical();
        s.setDificultyLevel(level);
        s.setMoves(moves);
        s.setElapsedTime(millis);
        s.setImageResourceId(R.drawable.puzzle1);
        db().addStatistical(s);
    }

    /** Started by Main's Ranking button, with no extras. */
    private static Ranking startRanking() {
        return start(Ranking.class, new Intent(app(), Ranking.class));
    }

    /**
     * A short idle after the click lets posted UI work, such as rebuilding a tab's table, run
     * before assertions.
     */
    private static void click(Ranking ranking, int id) {
        ranking.findViewById(id).performClick();
        idleFor(100);
    }

    private static int visibility(Ranking ranking, int id) {
        return ranking.findViewById(id).getVisibility();
    }

    /** The table's rows as "a|b|c", the header first. */
    private static List<String> rows(Ranking ranking) {
        TableLayout table = ranking.findViewById(R.id.ranking_list_layout);
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            StringBuilder text = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                text.append(c == 0 ? "" : "|").append(((TextView) row.getChildAt(c)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /**
     * Asserts that the next started intent is ACTION_VIEW and returns its URI; reading it takes
     * the intent off the started-activity queue.
     */
    private static Uri nextData(Ranking ranking) {
        Intent next = shadowOf(ranking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getData();
    }

    /**
     * Easy is the tab shown at start. Rows sort by moves, then by time: the two 12-move rows put
     * 5000 ms before 61000 ms, then the 30-move row. Times show as h:m:s without padding: 3725000
     * ms is 1 h 2 min 5 s, so 1:2:5, and 61000 ms is 0:1:1. The hard row never shows on the easy
     * tab.
     */
    @Test public void tabsListTheirLevelInRankingOrder() throws Exception {
        result("easy", 30, 3725000);
        result("easy", 12, 61000);
        result("easy", 12, 5000);
        result("hard", 5, 1000);
        Ranking ranking = startRanking();
        List<String> easy = Arrays.asList("#|Moves|Time", "1|12|0:0:5", "2|12|0:1:1", "3|30|1:2:5");
        assertEquals(easy, rows(ranking));
        assertEquals(View.INVISIBLE, visibility(ranking, R.id.empty_layout));

        click(ranking, R.id.ranking_level_selection_medium_button);
        // Medium has no rows, so the whole table, header included, is cleared and the placeholder
        // shows.
        assertTrue(rows(ranking).isEmpty());
        assertEquals(View.VISIBLE, visibility(ranking, R.id.empty_layout));

        // Going back to easy rebuilds the same three rows, so switching tabs must not add to them.
        click(ranking, R.id.ranking_level_selection_easy_button);
        assertEquals(easy, rows(ranking));
        assertEquals(View.INVISIBLE, visibility(ranking, R.id.empty_layout));
    }

    @Test public void tryOpensPuzzleSelectionAtTheTabsLevelAndHardIsBlocked() {
        // {tabs clicked in turn, level sent by try}; blocked hard keeps the previous tab's level.
        int[][][] cases = {
                {{}, {3}},
                {{R.id.ranking_level_selection_medium_button}, {4}},
                {{R.id.ranking_level_selection_medium_button, R.id.ranking_level_selection_hard_button}, {4}}};
        // Each case starts a fresh screen, so tab state never carries over; the default tab sends
        // 3 and medium sends 4.
        for (int[][] c : cases) {
            Ranking ranking = startRanking();
            for (int tab : c[0]) click(ranking, tab);
            // Only the third case clicks two tabs, the second of them hard.
            if (c[0].length == 2) {
                assertEquals(View.VISIBLE, visibility(ranking, R.id.level_blocked_ranking_layout));
                // The blocked panel replaces the placeholder even though hard has no rows.
                assertEquals(View.INVISIBLE, visibility(ranking, R.id.empty_layout));
                click(ranking, R.id.ranking_buy_button);
                // Buy views a details URI for another package id.
                assertEquals(Uri.parse("market://details?id=com.misatia.puzzle.we"), nextData(ranking));
            } else {
                assertEquals(View.INVISIBLE, visibility(ranking, R.id.level_blocked_ranking_layout));
            }
            click(ranking, R.id.ranking_try_button);
            Intent next = shadowOf(ranking).getNextStartedActivity();
            assertEquals(PuzzleSelection.class.getName(), next.getComponent().getClassName());
            assertEquals(c[1][0], next.getIntExtra(ranking.getString(R.string.game_options_dificulty), -1));
            assertTrue(ranking.isFinishing());
        }
    }

    /**
     * One row per level; the easy tab at start shows one data row plus the header, hence the size
     * of 2 after cancel.
     */
    @Test public void resetEmptiesTheStatisticsOnlyAfterItsConfirmation() throws Exception {
        result("easy", 20, 1000);
        result("medium", 40, 2000);
        Ranking ranking = startRanking();

        click(ranking, R.id.ranking_reset_button);
        // The confirmation is a support DialogFragment under the confirmationDialog tag, and its
        // dialog is read as the latest one ShadowDialog saw.
        assertNotNull(ranking.getSupportFragmentManager().findFragmentByTag("confirmationDialog"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(ranking.getString(R.string.ranking_popup_delete_message),
                ((TextView) dialog.findViewById(R.id.confirmation_dialog_fragment_text)).getText().toString());
        dialog.findViewById(R.id.confirmation_dialog_fragment_cancel_button).performClick();
        idleFor(100);
        // Cancel leaves both stored rows, of both levels, and the table untouched.
        assertEquals(2, db().loadStatistical().size());
        assertEquals(2, rows(ranking).size());

        click(ranking, R.id.ranking_reset_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation_dialog_fragment_ok_button).performClick();
        idleFor(100);
        // OK deletes the rows of every level, not only the tab shown, and the table empties at
        // once.
        assertTrue(db().loadStatistical().isEmpty());
        assertTrue(rows(ranking).isEmpty());
        assertEquals(View.VISIBLE, visibility(ranking, R.id.empty_layout));
    }

    @Test public void moreAppsOpensTheStoreAndBackLeaves() {
        Ranking ranking = startRanking();
        click(ranking, R.id.ranking_more_button);
        assertEquals(Uri.parse(MORE_APPS), nextData(ranking));

        ranking.onBackPressed();
        idleFor(1000);
        assertTrue(ranking.isFinishing());
        // Back finishes without starting another screen.
        assertNull(shadowOf(ranking).getNextStartedActivity());
    }

    /**
     * Items are read by position, so reordering the menu breaks these checks: 0 is about, 1 share,
     * 2 rate and 3 more apps.
     */
    @Test public void optionsMenuShowsAboutSharesRatesAndListsMoreApps() {
        Ranking ranking = startRanking();
        Menu menu = new RoboMenu(ranking);
        assertTrue(ranking.onCreateOptionsMenu(menu));
        assertEquals(4, menu.size());

        assertTrue(ranking.onOptionsItemSelected(menu.getItem(0)));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof AboutDialog);
        assertTrue(about.isShowing());
        String info = ((TextView) about.findViewById(R.id.aboutInfoText)).getText().toString();
        // The about text joins the version line and three string resources with newlines, with no
        // trailing newline.
        assertEquals("Version 1.0\n" + ranking.getString(R.string.company_name_misaTia) + "\n"
                + ranking.getString(R.string.company_url_misaTia) + "\n"
                + ranking.getString(R.string.company_email_misaTia), info);
        about.dismiss();

        // Share and rate both use this package id.
        String pkg = "com.misatia.puzzle.we.free";
        assertTrue(ranking.onOptionsItemSelected(menu.getItem(1)));
        Intent chooser = shadowOf(ranking).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the link fragment is matched, so the text around it may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + pkg));

        assertTrue(ranking.onOptionsItemSelected(menu.getItem(2)));
        assertEquals(Uri.parse("market://details?id=" + pkg), nextData(ranking));
        assertTrue(ranking.onOptionsItemSelected(menu.getItem(3)));
        assertEquals(Uri.parse(MORE_APPS), nextData(ranking));
    }
}
