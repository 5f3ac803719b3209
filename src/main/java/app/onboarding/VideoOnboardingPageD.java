/*
 * A dialog-style onboarding page built from ClipFactory. Its intro, end, exit and loop title clips
 * use the same raw resources as VideoOnboardingPageC. Begin and replay use 256×186 dp medium clips
 * that restart themselves on completion. Colours come straight from fixed resources, so colours
 * passed to the setters and the night-mode flag kept by the base class have no effect here.
 */
package app.onboarding;

import com.zalrelia.podstool.R;

import android.content.Context;
import android.media.MediaPlayer;

import app.player.PlayerLayout;

public class VideoOnboardingPageD extends DialogOnboardingPage {

    public Context context;
    public CancelSignal cancelSignal;
    public ForceAction forceAction;

    public VideoOnboardingPageD(Context context, CancelSignal cancelSignal, ForceAction forceAction) {
        this.context = context;
        this.cancelSignal = cancelSignal;
        this.forceAction = forceAction;
    }

    @Override
    public OnboardingClip getIntroClip() {
        return ClipFactory.createTitleClip(context, R.raw.title_intro_c);
    }

    @Override
    public OnboardingClip getBeginClip() {
        OnboardingClip clip = ClipFactory.createMediumClip(context, R.raw.video_dialog_start_d);
        clip.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // While the signal has not reported cancelled, each completion seeks to 2000 ms
                // and plays again. The begin clip therefore repeats from 2 s to its end.
                if (cancelSignal.isCancelled()) return;
                mediaPlayer.seekTo(2000);
                mediaPlayer.start();
            }
        });
        return clip;
    }

    @Override
    public OnboardingClip getEndClip() {
        return ClipFactory.createTitleClip(context, R.raw.title_wait_for_selected_c);
    }

    @Override
    public OnboardingClip getExitClip() {
        return ClipFactory.createTitleClip(context, R.raw.title_exit_c);
    }

    @Override
    public OnboardingClip getLoopClip() {
        return ClipFactory.createTitleClip(context, R.raw.title_c);
    }

    @Override
    public OnboardingClip getReplayClip() {
        // A new clip and listener are built on each call, so no listener is shared between clips.
        OnboardingClip c = ClipFactory.createMediumClip(context, R.raw.video_dialog_exit_d);
        c.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (cancelSignal.isCancelled()) return;
                // Same restart point as the begin clip.
                mediaPlayer.seekTo(2000);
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
        // Player, content and title view ids, with a 100×75 player and a visible size-18 title not
        // placed above it.
        layout.setPlayerRes(R.id.video_onboarding_player_s1_d1);
        layout.setContentRes(R.id.video_onboarding_player_content_s1_d1);
        layout.setTitleRes(R.id.video_onboarding_player_title_s1_d1);
        layout.setPlayerWidth(100);
        layout.setPlayerHeight(75);
        layout.setTitleTextSize(18);
        layout.setTitleAbove(false);
        layout.setTitleVisible(true);
        return layout;
    }
}
