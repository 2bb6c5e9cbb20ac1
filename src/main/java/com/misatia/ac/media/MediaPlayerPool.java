package com.misatia.ac.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Pair;
import android.util.SparseArray;

import com.misatia.ac.R;
import com.google.analytics.tracking.android.Log;

/**
 * This class allows to play simultaneous media files handling all the player creation lifecycle
 */
public class MediaPlayerPool {

    private Context ctx;
    private MediaPlayerListener mpl;
    private boolean stopPrevious = true;
    private int maxPlayers;
    /**
     * Keyed by raw resource id, so there is one entry per resource. Playing the same id again
     * stops the old player and replaces the stored pair.
     */
    private SparseArray<Pair<MediaPlayer, MediaPlayerListener>> playlist = new SparseArray<Pair<MediaPlayer, MediaPlayerListener>>();

    public MediaPlayerPool(Context ctx) {
        this.ctx = ctx;
        // Zero or a negative value disables the limit check in play.
        maxPlayers = ctx.getResources().getInteger(R.integer.mediaplayerpool_simultaneous_maxplayers);
    }

    /**
     * @param mpl global listener notified of the pool's start, stop and complete events
     */
    public MediaPlayerPool(Context ctx, MediaPlayerListener mpl) {
        this(ctx);
        this.mpl = mpl;
    }

    /**
     * Add the support file and play this.
     *
     * @param resId     the resourceId if the file in raw
     * @param looping   true if the media player must loop
     */
    public void play(final int resId, final boolean looping) throws MaximunSimultaneousPlayersLimit {
        play(resId, null, looping);
    }

    /**
     * Add the support file and play this.
     *
     * @param resId     the resourceId if the file in raw
     * @param listener  the listener for complete and start events
     * @param looping   true if the media player must loop
     */
    public void play(final int resId, final MediaPlayerListener listener, final boolean looping) throws MaximunSimultaneousPlayersLimit {
        //clear previous playlist if multiple music must play
        if (stopPrevious) stopPool();
        if (maxPlayers > 0 && playlist.size() >= maxPlayers) {
            throw new MaximunSimultaneousPlayersLimit();
        }

        // create returns null when the resource cannot be prepared. Nothing is added and no
        // listener is notified in that case.
        final MediaPlayer mp = MediaPlayer.create(ctx, resId);
        if (mp == null) {
            Log.e("Error, MediaPlayer not created!");
        } else {
            mp.setLooping(looping);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    // The entry is removed before isPlaying() is checked. This way the pool-wide
                    // onComplete fires only once no other track is still playing.
                    mp.release();
                    playlist.remove(resId);
                    if (listener != null) listener.onComplete();
                    if (!isPlaying() && mpl != null) mpl.onComplete();
                }
            });

            // This must come before start(resId), which looks the pair up and would fail on a
            // missing entry. A player still playing this id is stopped first, or it would go on
            // unowned and its completion would remove the new entry.
            stop(resId);
            playlist.put(resId, new Pair<MediaPlayer, MediaPlayerListener>(mp, listener));
            start(resId);
        }
    }

    /**
     * Stop and remove the audio track associated with the resource id
     *
     * @param resId
     */
    public void stop(int resId) {
        synchronized (playlist) {
            innerStop(resId);
            playlist.remove(resId);
        }
    }

    /**
     * To be run internally, when running in a synchronized enviroment to avoid race conditions
     *
     * @param resId
     */
    private void innerStop(int resId) {
        Pair<MediaPlayer, MediaPlayerListener> pair = playlist.get(resId);
        if (pair != null) {
            try {
                // Only a player that is currently playing is stopped and released.
                if (pair.first != null && pair.first.isPlaying()) {
                    pair.first.stop();
                    pair.first.release();
                }
            } catch (IllegalStateException e) {
                //weird, but happens...
            }
            if (pair.second != null) pair.second.onStop();
            // In stopPool the entries stay in the list until the loop ends, so tracks not yet
            // stopped still count as playing. The global onStop fires only once nothing plays. A
            // released player throws when queried and counts as not playing.
            if (mpl != null && !isPlaying()) mpl.onStop();
        }
    }

    /**
     * Stop all players in the pool
     */
    public void stopPool() {
        synchronized (playlist) {
            if (playlist.size() != 0) {
                // Iterating by index works because innerStop never removes entries. The list is
                // cleared in one step afterwards.
                for (int index = 0; index < playlist.size(); index++) {
                    int rid = playlist.keyAt(index);
                    innerStop(rid);
                }
                playlist.clear();
            }
        }
    }

    /**
     * Start the specified music file or resume if it's paused
     *
     * @param resId
     */
    public void start(int resId) {
        // Precondition: resId must already be in the pool, otherwise pair is null. Calling this on
        // a track that is already playing still fires both onStart callbacks.
        Pair<MediaPlayer, MediaPlayerListener> pair = playlist.get(resId);
        if (pair.first != null && !pair.first.isPlaying())
            pair.first.start();
        if (pair.second != null) pair.second.onStart();
        if (mpl != null) mpl.onStart();
    }

    /**
     * @return true if there are any media player playing
     */
    public boolean isPlaying() {
        if (playlist.size() != 0) {
            for (int index = 0; index < playlist.size(); index++) {
                if (isPlaying(playlist.valueAt(index)))
                    return true;
            }
            return false;
        }
        return false;
    }

    public boolean isPlaying(Pair<MediaPlayer, MediaPlayerListener> pair) {
        boolean ret = false;
        try {
            // A released or stopped player throws here and is reported as not playing.
            ret = pair.first.isPlaying();
        } catch (IllegalStateException e) {
            //we get this exception when trying to ask for
            //the status of a stopped media player
        }
        return ret;
    }

    /**
     * @param resId the resourceId if the file in raw
     * @return true if the media player is playing
     */
    public boolean isPlaying(int resId) {
        boolean ret = false;
        try {
            ret = playlist.get(resId) == null ? false : isPlaying(playlist.get(resId));
        } catch (IllegalStateException e) {
            //we get this exception when trying to ask for
            //the status of a stopped media player
        }
        return ret;
    }

    /**
     * You can attach a global listener that will notify when any media in the pool completes its play
     * or is stopped and when no other media player play anymore
     *
     * @param mpl
     */
    public void setMediaPlayerListener(MediaPlayerListener mpl) {

        // The old listener always gets onStop, whatever the state. The new one gets onStart at
        // once if anything is playing, so it starts with the current state.
        if (this.mpl != null) {
            this.mpl.onStop();
        }

        this.mpl = mpl;

        synchronized (playlist) {
            if (mpl != null && isPlaying())
                mpl.onStart();
        }
    }

    public void setStopPrevious(boolean stopPrevious) {
        this.stopPrevious = stopPrevious;
    }

    public class MaximunSimultaneousPlayersLimit extends Exception {
    }

}
