/*
 * A non-dialog onboarding page with no clips, since replay returns null like the inherited clip
 * getters. Its layout names player, content and title view ids, with a 100×75 player and a visible
 * size-18 title not placed above it.
 */
package app.onboarding;

import com.zalrelia.podstool.R;

import app.player.PlayerLayout;

public class ImageOnboardingPageC extends BaseOnboardingPage {

    public ImageOnboardingPageC() {

    }

    @Override
    public OnboardingClip getReplayClip() {
        return null;
    }

    @Override
    public PlayerLayout getPlayerLayout() {
        PlayerLayout layout = new PlayerLayout();
        layout.setPlayerRes(R.id.video_onboarding_player_c);
        layout.setContentRes(R.id.video_onboarding_player_content_c);
        layout.setTitleRes(R.id.video_onboarding_player_title_c);
        layout.setPlayerWidth(100);
        layout.setPlayerHeight(75);
        layout.setTitleTextSize(18);
        layout.setTitleAbove(false);
        layout.setTitleVisible(true);
        return layout;
    }
}
