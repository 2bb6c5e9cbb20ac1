/*
 * Runs whole games through StatisticalManager against the application's DatabaseHelper and reads
 * back what was stored: rankings per level kept to ten entries, sorted by moves then time, and one
 * solved-puzzle row per game. It also checks how Statistical turns milliseconds into an
 * hours:minutes:seconds string.
 */
package com.misatia.puzzle.service;

import static org.junit.Assert.assertEquals;

import com.misatia.puzzle.AppTestCase;
import com.misatia.puzzle.R;
import com.misatia.puzzle.application.PApplication;
import com.misatia.puzzle.model.SolvedPuzzle;
import com.misatia.puzzle.model.Statistical;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticalManagerTest extends AppTestCase {

    /**
     * Plays one game with a fresh manager: helper and level first, then init, picture, move count
     * and end, which stores the result; the elapsed time is set directly so the stored value is
     * known.
     */
    private static void play(DatabaseHelper helper, String level, int moves, long elapsed) {
        StatisticalManager manager = new StatisticalManager();
        manager.setDataBaseHelper(helper);
        manager.setRankingLevel(level);
        manager.initGameStatics();
        manager.setImageResourceId(R.drawable.puzzle2);
        manager.updateGameStatics(moves);
        manager.getStatistical().setElapsedTime(elapsed);
        manager.endGameStatics();
    }

    @Test public void eachLevelKeepsItsTenBestByMovesThenTime() throws Exception {
        DatabaseHelper helper = ((PApplication) app()).getHelper();
        // {moves, ms}, in the order played; the two worst, 90 moves and 40 moves in 9 s, go.
        int[][] games = { {40, 9000}, {12, 7000}, {90, 1000}, {12, 3000}, {25, 5000}, {8, 60000},
                {40, 2000}, {30, 4000}, {12, 5000}, {9, 1000}, {20, 8000}, {33, 1000} };
        for (int[] game : games) play(helper, "easy", game[0], game[1]);
        play(helper, "medium", 95, 1000);

        List<String> easy = new ArrayList<String>();
        for (Statistical s : helper.loadStatistical("easy")) easy.add(s.getMoves() + "/" + s.getElapsedTime());
        // Ties on 12 moves are ordered by time, 3000 then 5000 then 7000; of the two 40-move
        // games, 40/2000 stays and 40/9000 drops along with 90/1000.
        assertEquals("[8/60000, 9/1000, 12/3000, 12/5000, 12/7000, 20/8000, 25/5000, 30/4000, 33/1000, 40/2000]",
                easy.toString());
        List<Statistical> medium = helper.loadStatistical("medium");
        assertEquals(1, medium.size());
        assertEquals(95, medium.get(0).getMoves());
        assertEquals("medium", medium.get(0).getDificultyLevel());
        List<SolvedPuzzle> solved = helper.loadSolvedPuzzles();
        // Every game adds a solved puzzle, including those left out of the ranking: 12 easy games
        // plus 1 medium gives 13.
        assertEquals(games.length + 1, solved.size());
        assertEquals(R.drawable.puzzle2, solved.get(0).getImageResourceId());
    }

    @Test public void readableElapsedTimeIsHoursMinutesSeconds() {
        Statistical statistical = new Statistical();
        long[] ms = {0, 59999, 60000, 3725000, 100000000L};
        // 3725000 ms is 3725 s, so 1 h, 2 min, 5 s; units are not zero-padded and hours pass 24,
        // as 100000000 ms gives 27:46:40.
        String[] readable = {"0:0:0", "0:0:59", "0:1:0", "1:2:5", "27:46:40"};
        for (int i = 0; i < ms.length; i++) {
            statistical.setElapsedTime(ms[i]);
            assertEquals(readable[i], statistical.getReadableElapsedTime());
        }
    }
}
