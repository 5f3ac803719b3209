/*
 * Contract for one onboarding page. It has six clip getters, one per playback phase, plus a player
 * layout, colours resolved against a context, selection and night-mode flags, and a dialog-style
 * flag.
 */
package app.onboarding;

import android.content.Context;

import app.player.PlayerLayout;

public interface OnboardingPage {

    /**
     * Any clip getter may return null; BaseOnboardingPage does so for every clip except replay.
     */
    OnboardingClip getIntroClip();

    OnboardingClip getBeginClip();

    OnboardingClip getEndClip();

    OnboardingClip getExitClip();

    OnboardingClip getLoopClip();

    OnboardingClip getReplayClip();

    PlayerLayout getPlayerLayout();

    int getBackgroundColor(Context context);

    void setSelected(boolean isSelected);

    void setBackgroundColor(int color);

    boolean isDialogStyle();

    void setTextColor(int color);

    int getTextColor(Context context);

    boolean isSelected();

    /** Set on each selection of the page, from the current theme. */
    void setNightMode(boolean nightMode);
}
