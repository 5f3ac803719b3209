/*
 * Single callback that a guide page fires when its step completes.
 */
package app.intro.guide;

/**
 * The guide's host: told when the current page's step is done.
 */
public interface GuideListener {
    void onFinish();
}
