/*
 * Robolectric tests for the puzzle gallery screen, started with a difficulty extra as
 * LevelSelection starts it. Puzzles are marked solved by inserting SolvedPuzzle rows through the
 * application's database helper before the activity starts. The tests check each gallery item's
 * thumbnail, colour when solved and black-and-white otherwise, and its share and wallpaper
 * markers. They follow play, share, wallpaper and back through the intents the activity starts,
 * and check that leaving by play clears the sound pool held in the activity's music field.
 */
package com.misatia.puzzle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.misatia.puzzle.AppTestCase;
import com.misatia.puzzle.R;
import com.misatia.puzzle.application.PApplication;
import com.misatia.puzzle.model.SolvedPuzzle;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PuzzleSelectionTest extends AppTestCase {

    /**
     * The images, thumbs and thumbsBW arrays are read by the same index, so index i must name the
     * same puzzle in each.
     */
    private static int[] ids(int arrayId) {
        TypedArray a = app().getResources().obtainTypedArray(arrayId);
        int[] ids = new int[a.length()];
        for (int i = 0; i < ids.length; i++) ids[i] = a.getResourceId(i, 0);
        a.recycle();
        return ids;
    }

    /**
     * Stores one solved row at the easy level; the screen is later started with difficulty 4 or 3
     * and is still expected to mark the puzzle.
     */
    private static void solve(int imageId) throws Exception {
        SolvedPuzzle solved = new SolvedPuzzle();
        solved.setImageResourceId(imageId);
        solved.setDificultyLevel("easy");
        ((PApplication) app()).getHelper().addSolvedPuzzle(solved);
    }

    /** Started as LevelSelection starts it: the difficulty under the game_options_dificulty key. */
    private static PuzzleSelection startPuzzleSelection(int difficulty) {
        Intent intent = new Intent(app(), PuzzleSelection.class)
                .putExtra(app().getString(R.string.game_options_dificulty), difficulty);
        return start(PuzzleSelection.class, intent);
    }

    /**
     * Compares pixels with sameAs against a fresh decode of the resource, since the item's bitmap
     * is a different object; a drawable that is not a BitmapDrawable makes the cast throw.
     */
    private static boolean shows(View item, int drawableId) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.custom_image_adapter_puzzle_image))
                .getDrawable()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeResource(app().getResources(), drawableId));
    }

    /**
     * Returns the share marker's visibility after asserting that the wallpaper marker's matches
     * it, since the two are expected to show and hide together.
     */
    private static int markers(View item) {
        int share = item.findViewById(R.id.custom_image_adapter_marker_share).getVisibility();
        assertEquals(share, item.findViewById(R.id.custom_image_adapter_marker_set_as_wp).getVisibility());
        return share;
    }

    @Test public void galleryMarksSolvedPuzzlesAndPlayStartsTheSelectedOne() throws Exception {
        int[] images = ids(R.array.images), thumbs = ids(R.array.thumbs), thumbsBW = ids(R.array.thumbsBW);
        // Two solved rows, so a match on a later row counts too; the middle puzzle stays unsolved.
        solve(images[2]);
        solve(images[0]);
        PuzzleSelection activity = startPuzzleSelection(4);
        Gallery gallery = activity.findViewById(R.id.level_selection_gallery);
        // One gallery item per thumbnail.
        assertEquals(thumbs.length, gallery.getAdapter().getCount());
        for (int i = 0; i < thumbs.length; i++) {
            View item = gallery.getAdapter().getView(i, null, gallery);
            // Only index 1 was left unsolved.
            boolean solved = i != 1;
            assertTrue("thumbnail " + i, shows(item, solved ? thumbs[i] : thumbsBW[i]));
            // Unsolved items hide their markers with INVISIBLE rather than GONE, so the item keeps
            // their space.
            assertEquals("markers " + i, solved ? View.VISIBLE : View.INVISIBLE, markers(item));
        }

        // The selected item is drawn full size, the others scaled down.
        gallery.setSelection(2);
        // Runs the pending looper work of the selection change before the scales are read.
        idleFor(500);
        // getView with a null convertView builds a fresh item, so the scale read is the one the
        // adapter sets for that position.
        assertEquals(1f, gallery.getAdapter().getView(2, null, gallery).getScaleX(), 0f);
        assertTrue(gallery.getAdapter().getView(0, null, gallery).getScaleX() < 1f);

        activity.findViewById(R.id.puzzle_selection_play_button).performClick();
        // Idling lets any delayed start run before the started intent is read.
        idleFor(1000);
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(Slider.class.getName(), game.getComponent().getClassName());
        assertEquals(4, game.getIntExtra(activity.getString(R.string.game_options_dificulty), -1));
        // The game receives the full image of selected position 2, not its thumbnail.
        assertEquals(images[2], game.getIntExtra(activity.getString(R.string.game_options_board_background_resource_id), -1));
        assertTrue(activity.isFinishing());
    }


    /**
     * The view selected at start is expected to be puzzle 0, the solved one, so its markers are
     * shown and can be clicked.
     */
    @Test public void solvedPuzzleMarkersShareThePictureAndSetTheWallpaper() throws Exception {
        int[] images = ids(R.array.images);
        solve(images[0]);
        PuzzleSelection activity = startPuzzleSelection(3);
        View item = ((Gallery) activity.findViewById(R.id.level_selection_gallery)).getSelectedView();

        item.findViewById(R.id.custom_image_adapter_marker_share).performClick();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent for a JPEG.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a file URI whose file must be non-empty, so the picture has to be written
        // before the intent goes out.
        assertEquals("file", stream.getScheme());
        assertTrue(new File(stream.getPath()).length() > 0);

        item.findViewById(R.id.custom_image_adapter_marker_set_as_wp).performClick();
        // The full image id is expected as the wallpaper, not the thumbnail's.
        assertTrue(WallpaperManager.getInstance(app()).hasResourceWallpaper(images[0]));
        assertEquals(activity.getString(R.string.custom_image_adapter_wallpaper_setted), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Back starts LevelSelection without the difficulty extra and then finishes.
     */
    @Test public void backReturnsToLevelSelection() {
        PuzzleSelection activity = startPuzzleSelection(3);
        activity.onBackPressed();
        idleFor(1000);
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelSelection.class.getName(), back.getComponent().getClassName());
        assertFalse(back.hasExtra(activity.getString(R.string.game_options_dificulty)));
        assertTrue(activity.isFinishing());
    }

    @Test public void leavingByPlayReleasesTheSoundPool() {
        Intent intent = new Intent(app(), PuzzleSelection.class)
                .putExtra(app().getString(R.string.game_options_dificulty), 3);
        // Built by hand rather than through start so that the controller can later drive pause,
        // stop and destroy.
        ActivityController<PuzzleSelection> controller = Robolectric.buildActivity(PuzzleSelection.class, intent).setup().visible();
        idleFor(1000);
        controller.get().findViewById(R.id.puzzle_selection_play_button).performClick();
        idleFor(1000);
        assertTrue(controller.get().isFinishing());
        // Drives the lifecycle through destroy, after which the pool is expected to be released.
        controller.pause().stop().destroy();
        // Reads the private music field and its soundPool field by reflection, so renaming either
        // field breaks this test.
        Object music = ReflectionHelpers.getField(controller.get(), "music");
        assertNull(ReflectionHelpers.getField(music, "soundPool"));
    }
}
