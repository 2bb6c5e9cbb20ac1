/*
 * Slices generated pictures with TileSlicer for 3×3 to 5×5 boards, shuffles each thirty times, and
 * drains the tiles with getTile in board order. Every original index must appear once, the empty
 * tile must come last at its home cell, and each piece must show the colour of the cell it was cut
 * from. The arrangement must also be solvable, with fewer than half the pieces left home.
 */
package com.misatia.puzzle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.misatia.puzzle.AppTestCase;
import com.misatia.puzzle.view.TileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileSlicerTest extends AppTestCase {

    private static final int PIXELS = 8;

    /** A picture whose cells have distinct colours, so a tile shows where it was cut from. */
    private static Bitmap picture(int n) {
        Bitmap picture = Bitmap.createBitmap(n * PIXELS, n * PIXELS, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < n * PIXELS; x++)
            for (int y = 0; y < n * PIXELS; y++)
                picture.setPixel(x, y, colour(y / PIXELS * n + x / PIXELS));
        return picture;
    }

    private static int colour(int cell) {
        // Steps of 10 keep cells 0 to 25 distinct, so every cell of a 5×5 board gets its own
        // colour.
        return Color.rgb(10 * cell, 255 - 10 * cell, 128);
    }

    @Test public void shuffleCutsThePictureAndIsSolvableWithTheHoleLastAndFewerThanHalfThePiecesHome() {
        for (int n = 3; n <= 5; n++) {
            for (int run = 0; run < 30; run++) {
                TileSlicer slicer = new TileSlicer(picture(n), n, app(), false);
                slicer.randomizeSlices();
                int last = n * n - 1;
                int[] home = new int[last + 1];
                boolean[] seen = new boolean[last + 1];
                int piecesHome = 0;
                for (int cell = 0; cell <= last; cell++) {
                    TileView tile = slicer.getTile();
                    assertEquals(cell == last, tile.isEmpty());
                    home[cell] = tile.getOriginalIndex();
                    seen[home[cell]] = true;
                    if (!tile.isEmpty()) {
                        if (home[cell] == cell) piecesHome++;
                        Bitmap piece = ((BitmapDrawable) tile.getDrawable()).getBitmap();
                        assertEquals(PIXELS, piece.getWidth());
                        // Each piece is 8 px wide, and its centre pixel must match the cell its
                        // original index names.
                        assertEquals(colour(home[cell]), piece.getPixel(PIXELS / 2, PIXELS / 2));
                    }
                }
                assertNull(slicer.getTile());
                assertEquals(last, home[last]);
                for (boolean s : seen) assertTrue(s);
                // On 3×3 there are 8 pieces, so at most 3 may be home, since 2 × 4 = 8 is not
                // below 8.
                assertTrue(piecesHome + " of " + last + " home", 2 * piecesHome < last);
                // With the hole home, the board is solvable only if the pieces' order is an even permutation.
                int inversions = 0;
                for (int i = 0; i < last; i++)
                    for (int j = i + 1; j < last; j++)
                        if (home[i] > home[j]) inversions++;
                // Inversions are counted over the pieces only, with the hole excluded; an order
                // such as 2, 1, 0 has 3 and would fail.
                assertEquals("inversions", 0, inversions % 2);
            }
        }
    }
}
