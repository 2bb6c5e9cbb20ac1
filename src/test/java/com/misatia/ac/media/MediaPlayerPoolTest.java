/*
 * Robolectric tests of MediaPlayerPool in which every track reports a length of 100 ms, so idleFor
 * beyond that length drives completion. Each test builds a pool with the shared pool-level Events
 * listener, plays raw resources, and checks isPlaying for one track and for the whole pool, along
 * with the order of events each listener recorded. The tests cover a track that plays to its end,
 * handing the pool listener over, looping, the default stop-previous mode, the limit of two
 * simultaneous players, and replaying a track that is still playing.
 */
package com.misatia.ac.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;

import com.misatia.ac.R;
import com.misatia.puzzle.AppTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerPoolTest extends AppTestCase {

    /** Records the events it receives, in order. */
    static class Events implements MediaPlayerListener {
        /**
         * Events are stored in call order, so assertEvents compares whole sequences, not sets.
         */
        final List<String> got = new ArrayList<>();
        public void onStart() { got.add("start"); }
        public void onComplete() { got.add("complete"); }
        public void onStop() { got.add("stop"); }
        /**
         * These methods do nothing, because the tests check only start, complete and stop.
         */
        public void load() { }
        public void setActivity(Activity activity) { }
        public void setView(View view) { }
    }

    /**
     * The shared pool-level listener. JUnit builds a new test instance for each test, so every
     * test starts with an empty list.
     */
    private final Events pool = new Events();

    @Before public void tracksLast100ms() {
        // Every data source gets the same 100 ms length, whichever resource is played.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static void assertEvents(Events listener, String... expected) {
        assertEquals(Arrays.asList(expected), listener.got);
    }

    @Test public void aTrackPlaysToItsEndAndNotifiesItsListenerAndThePool() throws Exception {
        MediaPlayerPool players = new MediaPlayerPool(app(), pool);
        Events track = new Events();
        // The three-argument play takes a listener for this track, and the pool listener hears the
        // start as well.
        players.play(R.raw.menu_press_sound, track, false);
        assertTrue(players.isPlaying(R.raw.menu_press_sound));
        assertEvents(track, "start");
        assertEvents(pool, "start");

        // A new pool listener replaces the old one: the old one is told to stop, the new one
        // that something plays.
        Events next = new Events();
        players.setMediaPlayerListener(next);
        assertEvents(pool, "start", "stop");
        assertEvents(next, "start");

        // 300 ms is well past the 100 ms track, so completion has fired; the replaced pool
        // listener hears nothing after its stop.
        idleFor(300);
        assertFalse(players.isPlaying());
        assertEvents(track, "start", "complete");
        assertEvents(next, "start", "complete");
        assertEvents(pool, "start", "stop");

        // A looping track outlasts its length.
        players.play(R.raw.background_music, true);
        // 500 ms is five times the track's length, yet the looping track still plays.
        idleFor(500);
        assertTrue(players.isPlaying(R.raw.background_music));
    }

    @Test public void playingATrackStopsThePreviousOneByDefault() throws Exception {
        MediaPlayerPool players = new MediaPlayerPool(app(), pool);
        Events first = new Events();
        players.play(R.raw.background_music, first, true);
        players.play(R.raw.slice_move_sound, false);

        assertFalse(players.isPlaying(R.raw.background_music));
        assertTrue(players.isPlaying(R.raw.slice_move_sound));
        assertEvents(first, "start", "stop");
        // The pool sequence is a start for the music, a stop when the default stop-previous mode
        // ends it, and a start for the effect.
        assertEvents(pool, "start", "stop", "start");
    }

    @Test public void withoutStopPreviousTwoTracksPlayAndAThirdIsRefused() throws Exception {
        MediaPlayerPool players = new MediaPlayerPool(app(), pool);
        players.setStopPrevious(false);
        Events effect = new Events();
        players.play(R.raw.menu_press_sound, effect, false);
        players.play(R.raw.background_music, true);
        try {
            // With two players running, this third call throws MaximunSimultaneousPlayersLimit,
            // and the track is not started.
            players.play(R.raw.slice_move_sound, false);
            fail("a third simultaneous player was accepted");
        } catch (MediaPlayerPool.MaximunSimultaneousPlayersLimit expected) {
        }
        assertFalse(players.isPlaying(R.raw.slice_move_sound));
        assertTrue(players.isPlaying(R.raw.menu_press_sound));
        assertTrue(players.isPlaying(R.raw.background_music));

        // The effect ends while the music goes on: the pool is not complete yet, and there is
        // room again.
        idleFor(300);
        assertEvents(effect, "start", "complete");
        // The pool has seen one start for each track and no complete while the music still loops.
        assertEvents(pool, "start", "start");
        players.play(R.raw.menu_press_blocked_sound, false);
        assertTrue(players.isPlaying(R.raw.menu_press_blocked_sound));

        // Stopping one track leaves the pool playing; stopping all tells the pool once.
        players.stop(R.raw.menu_press_blocked_sound);
        assertFalse(players.isPlaying(R.raw.menu_press_blocked_sound));
        assertTrue(players.isPlaying());
        players.play(R.raw.slice_move_sound, false);
        players.stopPool();
        assertFalse(players.isPlaying());
        // There are four starts, one for each play call in this test, then one stop from stopPool;
        // stopping a single track added nothing to the pool's events.
        assertEvents(pool, "start", "start", "start", "start", "stop");
    }

    @Test public void withoutStopPreviousPlayingATrackAgainStopsItsOldPlayer() throws Exception {
        MediaPlayerPool players = new MediaPlayerPool(app(), pool);
        players.setStopPrevious(false);
        Events first = new Events();
        players.play(R.raw.menu_press_sound, first, false);
        idleFor(50);
        // The same resource is played again, with no listener of its own, 50 ms into the first
        // player, and the first player gets a stop.
        players.play(R.raw.menu_press_sound, false);
        // The old player's 100 ms are over, the new one's are not: it still plays.
        idleFor(70);
        assertEvents(first, "start", "stop");
        // This is 50 + 70 = 120 ms after the first start but only 70 ms after the second, which is
        // still under 100.
        assertTrue(players.isPlaying(R.raw.menu_press_sound));
    }
}
