/*
 * A non-dialog onboarding page that supplies only a replay clip and a layout. The other five clip
 * getters are inherited and return null, and the layout sets just a content view id.
 */
package app.onboarding;

import com.zalrelia.podstool.R;

import android.content.Context;
import android.media.MediaPlayer;

import app.player.PlayerLayout;
import app.util.DensityUtils;

public class ClipOnboardingPageD extends BaseOnboardingPage {

    public Context context;
    public CancelSignal cancelSignal;

    public ClipOnboardingPageD(Context context, CancelSignal cancelSignal) {
        this.context = context;
        this.cancelSignal = cancelSignal;
    }

    @Override
    public OnboardingClip getReplayClip() {
        OnboardingClip clip = new OnboardingClip();
        clip.setResId(R.raw.onboarding_clip_d);
        clip.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Once cancelled, nothing happens. Otherwise playback jumps back to 2100 ms and
                // restarts, so the part from 2.1 s to the end repeats.
                if (cancelSignal.isCancelled()) return;
                mediaPlayer.seekTo(2100);
                mediaPlayer.start();
            }
        });
        // 216×180 dp, converted to pixels for the screen density.
        clip.setWidth(DensityUtils.dp2px(context,216));
        clip.setHeight(DensityUtils.dp2px(context,180));
        return clip;
    }

    @Override
    public PlayerLayout getPlayerLayout() {
        PlayerLayout layout = new PlayerLayout();
        layout.setContentRes(R.id.video_onboarding_player_content_i);
        return layout;
    }
}
