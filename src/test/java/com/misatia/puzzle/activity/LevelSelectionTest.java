/*
 * Exercises the difficulty screen when it is started with no extras, through AppTestCase.start,
 * which sets it up, makes it visible and lets one second pass. Easy and medium are expected to
 * leave only after an exit animation. Each test therefore clicks, checks that nothing has started
 * yet, and then advances the looper clock before reading the started intent. In the free edition
 * the hard button shows a confirmation dialog fragment whose OK opens the store page of the paid
 * package. Back is also delayed by the animation and starts nothing.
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
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.misatia.puzzle.AppTestCase;
import com.misatia.puzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectionTest extends AppTestCase {

    /** Started by Main's New game, with no extras. */
    private static LevelSelection startLevelSelection() {
        return start(LevelSelection.class, new Intent(app(), LevelSelection.class));
    }

    @Test public void easyAndMediumOpenPuzzleSelectionWithTheirDifficulty() {
        // Each row pairs a button id with the difficulty extra it must pass on: easy gives 3 and
        // medium gives 4.
        int[][] cases = {{R.id.easyButton, 3}, {R.id.mediumButton, 4}};
        for (int[] c : cases) {
            // Each case needs a fresh activity, because a click finishes the previous one.
            LevelSelection activity = startLevelSelection();
            // The screen sits in main_doblebanner's body, with the asset font.
            assertNotNull(activity.findViewById(R.id.body).findViewById(R.id.level_selection_layout));
            Button button = activity.findViewById(c[0]);
            // A typeface other than the default shows that the asset font was applied.
            assertTrue(button.getTypeface() != null && button.getTypeface() != Typeface.DEFAULT);

            button.performClick();
            assertNull("leaves only after the exit animation", shadowOf(activity).getNextStartedActivity());
            idleFor(1000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PuzzleSelection.class.getName(), next.getComponent().getClassName());
            // The -1 default makes a missing extra fail rather than match.
            assertEquals(c[1], next.getIntExtra(activity.getString(R.string.game_options_dificulty), -1));
            assertTrue(activity.isFinishing());
        }
    }

    @Test public void hardInTheFreeEditionOffersTheFullVersion() {
        LevelSelection activity = startLevelSelection();
        activity.findViewById(R.id.hardButton).performClick();
        idleFor(1000);
        assertNull("hard never starts a game", shadowOf(activity).getNextStartedActivity());
        // The fragment is looked up by its tag, so the test also fails if the dialog appears
        // without that fragment.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("buyConfirmationDialog"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.level_selection_hard_level_unavailable),
                ((TextView) dialog.findViewById(R.id.confirmation_dialog_fragment_text)).getText().toString());

        dialog.findViewById(R.id.confirmation_dialog_fragment_ok_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // OK opens the market page of com.misatia.puzzle.we, the package name without the free
        // suffix.
        assertEquals(Uri.parse("market://details?id=com.misatia.puzzle.we"), store.getData());
        // The dialog closes on a later looper pass, while the screen itself stays open.
        idleFor(100);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test public void backReturnsAfterTheAnimation() {
        LevelSelection activity = startLevelSelection();
        activity.onBackPressed();
        // Back does not finish at once; finishing waits for the exit animation, which the
        // one-second idle lets complete.
        assertFalse(activity.isFinishing());
        idleFor(1000);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
