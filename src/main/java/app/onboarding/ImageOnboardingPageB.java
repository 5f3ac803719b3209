/*
 * A non-dialog onboarding page with no clips, since replay returns null like the inherited clip
 * getters. It is described only by its layout, which sets one content view id, and by the
 * inherited colours.
 */
package app.onboarding;

import com.zalrelia.podstool.R;

import android.content.Context;

import app.player.PlayerLayout;

public class ImageOnboardingPageB extends BaseOnboardingPage {

    public Context context;
    public CancelSignal cancelSignal;

    public ImageOnboardingPageB(Context context, CancelSignal cancelSignal) {
        this.context = context;
        this.cancelSignal = cancelSignal;
    }

    @Override
    public OnboardingClip getReplayClip() {
        return null;
    }

    @Override
    public PlayerLayout getPlayerLayout() {
        PlayerLayout layout = new PlayerLayout();
        layout.setContentRes(R.id.video_onboarding_player_content_s0_d8);
        return layout;
    }
}
