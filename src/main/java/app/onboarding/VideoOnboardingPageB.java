/*
 * A dialog-style onboarding page built from ClipFactory. Intro, end, exit and loop use looping
 * 164×127 dp title clips, while begin and replay use 310×197 dp wide clips that restart themselves
 * on completion. Colours come straight from fixed resources, so colours passed to the setters and
 * the night-mode flag kept by the base class have no effect here.
 */
package app.onboarding;

import com.zalrelia.podstool.R;

import android.content.Context;
import android.media.MediaPlayer;

import app.player.PlayerLayout;

public class VideoOnboardingPageB extends DialogOnboardingPage {

    public Context context;
    public CancelSignal cancelSignal;
    public ForceAction forceAction;

    public VideoOnboardingPageB(Context context, CancelSignal cancelSignal, ForceAction forceAction) {
        this.context = context;
        this.cancelSignal = cancelSignal;
        this.forceAction = forceAction;
    }

    @Override
    public OnboardingClip getIntroClip() {
        return ClipFactory.createTitleClip(context, R.raw.title_intro_b);
    }

    @Override
    public OnboardingClip getBeginClip() {
        OnboardingClip clip = ClipFactory.createWideClip(context, R.raw.video_dialog_start_b);
        clip.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // While the signal has not reported cancelled, each completion seeks to 2400 ms
                // and plays again. The begin clip therefore repeats from 2.4 s to its end.
                if (cancelSignal.isCancelled()) return;
                mediaPlayer.seekTo(2400);
                mediaPlayer.start();
            }
        });
        return clip;
    }

    @Override
    public OnboardingClip getEndClip() {
        return ClipFactory.createTitleClip(context, R.raw.title_wait_for_selected_b);
    }

    @Override
    public OnboardingClip getExitClip() {
        return ClipFactory.createTitleClip(context, R.raw.title_exit_b);
    }

    @Override
    public OnboardingClip getLoopClip() {
        return ClipFactory.createTitleClip(context, R.raw.title_b);
    }

    @Override
    public OnboardingClip getReplayClip() {
        // A new clip and listener are built on each call, so no listener is shared between clips.
        OnboardingClip c = ClipFactory.createWideClip(context, R.raw.video_dialog_exit_b);
        c.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (cancelSignal.isCancelled()) return;
                // Same restart point as the begin clip.
                mediaPlayer.seekTo(2400);
                mediaPlayer.start();
            }
        });
        return c;
    }

    @Override
    public int getBackgroundColor(Context context) {
        // Overrides the base rule, which uses a resource only when no colour was set. This method
        // always reads the same resource.
        return context.getResources().getColor(R.color.onboarding_type_a_background);
    }

    @Override
    public int getTextColor(Context context) {
        return context.getResources().getColor(R.color.onboarding_type_a_text);
    }

    @Override
    public PlayerLayout getPlayerLayout() {
        PlayerLayout layout = new PlayerLayout();
        layout.setPlayerRes(R.id.video_onboarding_player_b);
        // Player, content and title view ids, with a shorter 100×65 player and a visible size-18
        // title not placed above it.
        layout.setContentRes(R.id.video_onboarding_player_content_b);
        layout.setTitleRes(R.id.video_onboarding_player_title_b);
        layout.setPlayerWidth(100);
        layout.setPlayerHeight(65);
        layout.setTitleTextSize(18);
        layout.setTitleAbove(false);
        layout.setTitleVisible(true);
        return layout;
    }
}
