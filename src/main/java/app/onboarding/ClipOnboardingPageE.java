/*
 * A non-dialog onboarding page that supplies only a replay clip and a layout. The other five clip
 * getters are inherited and return null.
 */
package app.onboarding;

import com.zalrelia.podstool.R;

import android.content.Context;
import android.media.MediaPlayer;

import app.player.PlayerLayout;
import app.util.DensityUtils;

public class ClipOnboardingPageE extends BaseOnboardingPage {

    public Context context;
    public CancelSignal cancelSignal;

    public ClipOnboardingPageE(Context context, CancelSignal cancelSignal) {
        this.context = context;
        this.cancelSignal = cancelSignal;
    }

    @Override
    public OnboardingClip getReplayClip() {
        OnboardingClip clip = new OnboardingClip();
        clip.setResId(R.raw.onboarding_clip_e);
        clip.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Once cancelled, nothing happens. Otherwise playback jumps back to 1900 ms and
                // restarts, so the part from 1.9 s to the end repeats.
                if (cancelSignal.isCancelled()) return;
                mediaPlayer.seekTo(1900);
                mediaPlayer.start();
            }
        });
        // 218×180 dp, converted to pixels for the screen density.
        clip.setWidth(DensityUtils.dp2px(context,218));
        clip.setHeight(DensityUtils.dp2px(context,180));
        return clip;
    }

    @Override
    public PlayerLayout getPlayerLayout() {
        PlayerLayout layout = new PlayerLayout();
        layout.setPlayerRes(R.id.video_onboarding_player_j);
        layout.setContentRes(R.id.video_onboarding_player_content_j);
        layout.setTitleRes(R.id.video_onboarding_player_title_j);
        // A 90×70 player with a size-20 title that is not placed above it and is hidden.
        layout.setPlayerWidth(90);
        layout.setPlayerHeight(70);
        layout.setTitleTextSize(20);
        layout.setTitleAbove(false);
        layout.setTitleVisible(false);
        return layout;
    }
}
