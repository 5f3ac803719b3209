/*
 * A non-dialog onboarding page with no clips, since replay returns null like the inherited
 * getters. Its layout sets only a content view id.
 */
package app.onboarding;

import com.zalrelia.podstool.R;

import app.player.PlayerLayout;

public class ImageOnboardingPageE extends BaseOnboardingPage {

    public ImageOnboardingPageE() {

    }

    @Override
    public OnboardingClip getReplayClip() {
        return null;
    }

    @Override
    public PlayerLayout getPlayerLayout() {
        PlayerLayout layout = new PlayerLayout();
        layout.setContentRes(R.id.video_onboarding_player_content_k);
        return layout;
    }
}
