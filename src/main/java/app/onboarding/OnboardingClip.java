/*
 * Mutable description of a clip, filled through setters that check nothing. Every field starts at
 * 0, false or null, so a clip whose resource id, size or listener is never set carries those
 * defaults.
 */
package app.onboarding;

import android.media.MediaPlayer;

/**
 * One clip of an onboarding page: its raw resource, its size in pixels, whether it loops, and
 * the listener that runs when it ends.
 */
public class OnboardingClip {
    private int resId;
    private int width;
    private int height;
    private boolean looping;
    /**
     * Null until set; since the type is MediaPlayer's own listener, it is handed the player that
     * finished.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public MediaPlayer.OnCompletionListener getOnCompletionListener() {
        return onCompletionListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }
}
