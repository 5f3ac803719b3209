/*
 * A dialog-style onboarding page whose intro, end, exit and loop clips are the inherited looping
 * 160×160 dp dialog clips. Its begin and replay clips are sized by hand and looped through
 * completion listeners. Each listener polls the cancel signal first and stops once it reports
 * cancelled. Otherwise it seeks back into the clip and plays again, so only the tail of each clip
 * repeats.
 */
package app.onboarding;

import com.zalrelia.podstool.R;

import android.content.Context;
import android.media.MediaPlayer;

import app.player.PlayerLayout;
import app.util.DensityUtils;

public class SpecialDialogPage extends DialogOnboardingPage {

    public Context context;
    public CancelSignal cancelSignal;

    public SpecialDialogPage(Context context, CancelSignal cancelSignal) {
        this.context = context;
        this.cancelSignal = cancelSignal;
    }

    @Override
    public OnboardingClip getIntroClip() {
        return createDialogClip(context, R.raw.video_dialog_introduce);
    }

    @Override
    public OnboardingClip getBeginClip() {
        OnboardingClip clip = new OnboardingClip();
        clip.setResId(R.raw.data_dialog_begin);
        clip.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (cancelSignal.isCancelled()) return;
                // Restarts from 2675 ms, repeating the part of the 203×180 dp begin clip from
                // 2.675 s to its end.
                mediaPlayer.seekTo(2675);
                mediaPlayer.start();
            }
        });
        clip.setWidth(DensityUtils.dp2px(context,203));
        clip.setHeight(DensityUtils.dp2px(context,180));
        return clip;
    }

    @Override
    public OnboardingClip getEndClip() {
        return createDialogClip(context, R.raw.video_dialog_selected);
    }

    @Override
    public OnboardingClip getExitClip() {
        return createDialogClip(context, R.raw.video_dialog_exit);
    }

    @Override
    public OnboardingClip getLoopClip() {
        return createDialogClip(context, R.raw.video_dialog);
    }

    @Override
    public OnboardingClip getReplayClip() {
        OnboardingClip clip = new OnboardingClip();
        clip.setResId(R.raw.data_dialog_exit);
        clip.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (cancelSignal.isCancelled()) return;
                // Unlike the battery page, this replay clip does not hand off to an action; it
                // keeps repeating from 2600 ms.
                mediaPlayer.seekTo(2600);
                mediaPlayer.start();
            }
        });
        // Square, 180×180 dp, converted to pixels for the screen density.
        clip.setWidth(DensityUtils.dp2px(context,180));
        clip.setHeight(DensityUtils.dp2px(context,180));
        return clip;
    }

    @Override
    public PlayerLayout getPlayerLayout() {
        PlayerLayout layout = new PlayerLayout();
        layout.setPlayerRes(R.id.video_onboarding_player_s0_d1);
        layout.setContentRes(R.id.video_onboarding_player_content_s0_d1);
        layout.setTitleRes(R.id.video_onboarding_player_title_s0_d1);
        // A 130×116 player with a visible size-20 title. This is the one page that places the
        // title above the player.
        layout.setPlayerWidth(130);
        layout.setPlayerHeight(116);
        layout.setTitleTextSize(20);
        layout.setTitleAbove(true);
        layout.setTitleVisible(true);
        return layout;
    }
}
