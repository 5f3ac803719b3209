/*
 * A dialog-style onboarding page that builds a fresh clip on every getter call. Intro, end, exit
 * and loop clips come from the inherited createDialogClip helper. Begin and replay clips are sized
 * by hand and carry completion listeners. Both listeners first poll the cancel signal and do
 * nothing once it reports cancelled. After that, the begin listener replays its clip from 2705 ms,
 * while the replay listener hands off to the force action.
 */
package app.onboarding;

import com.zalrelia.podstool.R;

import android.content.Context;
import android.media.MediaPlayer;

import app.log.Logger;
import app.player.PlayerLayout;
import app.util.DensityUtils;

public class BatteryOnboardingPage extends DialogOnboardingPage {

    public Context context;
    public CancelSignal cancelSignal;
    /**
     * May be null; when it is, the replay clip only logs a message when it finishes.
     */
    public ForceAction forceAction;

    public BatteryOnboardingPage(Context context, CancelSignal cancelSignal, ForceAction forceAction) {
        this.context = context;
        this.cancelSignal = cancelSignal;
        this.forceAction = forceAction;
    }

    @Override
    public OnboardingClip getIntroClip() {
        return createDialogClip(context, R.raw.video_dialog_settings_introduce);
    }

    @Override
    public OnboardingClip getBeginClip() {
        OnboardingClip clip = new OnboardingClip();
        clip.setResId(R.raw.data_dialog_settings_begin);
        clip.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (cancelSignal.isCancelled()) return;
                // seekTo takes milliseconds, so each completion jumps back to 2.705 s and plays to
                // the end again. That segment repeats until the signal reports cancelled.
                mediaPlayer.seekTo(2705);
                mediaPlayer.start();
            }
        });
        // dp sizes are converted to pixels for the current screen density; this clip is 264×180
        // dp.
        clip.setWidth(DensityUtils.dp2px(context, 264));
        clip.setHeight(DensityUtils.dp2px(context, 180));
        return clip;
    }

    @Override
    public OnboardingClip getEndClip() {
        return createDialogClip(context, R.raw.video_dialog_settings_selected);
    }

    @Override
    public OnboardingClip getExitClip() {
        return createDialogClip(context, R.raw.video_dialog_settings_exit);
    }

    @Override
    public OnboardingClip getLoopClip() {
        return createDialogClip(context, R.raw.video_dialog_settings);
    }

    @Override
    public OnboardingClip getReplayClip() {
        OnboardingClip clip = new OnboardingClip();
        clip.setResId(R.raw.data_dialog_settings_exit);
        clip.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (cancelSignal.isCancelled()) return;
                if (forceAction != null) {
                    // Called each time the replay clip finishes, as long as the signal has not
                    // reported cancelled.
                    forceAction.show();
                } else {
                    Logger.log("showBatteryForce == null");
                }
            }
        });
        clip.setWidth(DensityUtils.dp2px(context,231));
        clip.setHeight(DensityUtils.dp2px(context,180));
        return clip;
    }

    @Override
    public PlayerLayout getPlayerLayout() {
        PlayerLayout layout = new PlayerLayout();
        // Same view ids and sizes as the layout of VideoOnboardingPageC.
        layout.setPlayerRes(R.id.video_onboarding_player_s1_d2);
        layout.setContentRes(R.id.video_onboarding_player_content_s1_d2);
        layout.setTitleRes(R.id.video_onboarding_player_title_s1_d2);
        layout.setPlayerWidth(100);
        layout.setPlayerHeight(75);
        layout.setTitleTextSize(18);
        layout.setTitleAbove(false);
        layout.setTitleVisible(true);
        return layout;
    }
}
