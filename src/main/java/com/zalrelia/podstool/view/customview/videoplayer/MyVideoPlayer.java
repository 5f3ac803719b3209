/*
 * Registers itself as its holder's callback so the surface's life and the player's life meet. play
 * attaches the display only if the surface already exists, and surfaceCreated attaches it to a
 * player that started earlier. The field holds at most one started MediaPlayer, and play, release
 * and the surface callbacks all go through it.
 */
package com.zalrelia.podstool.view.customview.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.log.Logger;

/**
 * Plays one clip at a time on its surface through a MediaPlayer.
 */
public class MyVideoPlayer extends SurfaceView implements SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;
    private boolean surfaceReady;

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public int play(String uri) {
        return play(uri, false, null);
    }

    /**
     * Returns 1 once the clip plays, or -1 when it can't be opened here; the last clip is
     * released either way.
     */
    public int play(String uri, boolean looping, MediaPlayer.OnCompletionListener listener) {
        // Releasing first means that a failed play leaves nothing playing.
        release();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), Uri.parse(uri));
            player.setLooping(looping);
            player.setOnCompletionListener(listener);
            if (surfaceReady) {
                player.setDisplay(getHolder());
            }
            // prepare is synchronous, so play blocks the calling thread until the clip is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            Logger.error("clip can't play: " + uri + " " + e);
            player.release();
            return -1;
        }
        // Assigned only after start succeeds, so the field never holds a half-set-up player.
        mediaPlayer = player;
        return 1;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        // Also restarts, from the beginning, a clip that has played to its end.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mediaPlayer != null) {
            // Detaching keeps the player alive, so audio continues without a picture until a new
            // surface attaches it.
            mediaPlayer.setDisplay(null);
        }
    }
}
