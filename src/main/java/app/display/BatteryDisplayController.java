/*
 * Coordinates one battery view, a video player, a tip text and two video panels using the headset
 * data HeadsetController holds. start reads that data, starts a fresh BatteryPoller and picks a
 * clip. onDataChanged sends each update to the poller or straight to the view, and switches clips
 * only when data appears or disappears. stop halts the poller and releases the player. setStrategy
 * must run before start, refresh or onDataChanged, because they read the page without a null
 * check.
 */
package app.display;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.customview.airpodsview.AbstractBatteryView;
import com.zalrelia.podstool.view.customview.airpodsview.videoandbatteryview.VideoAndBatteryView;
import com.zalrelia.podstool.view.customview.videoplayer.MyVideoPlayer;

import app.battery.BatteryMonitor;
import app.battery.BatteryPoller;
import app.battery.BatteryState;
import app.controller.BatteryController;
import app.headset.HeadsetInfo;
import app.headset.HeadsetStatus;
import app.onboarding.BaseOnboardingPage;
import app.onboarding.OnboardingClip;
import app.onboarding.OnboardingPage;
import app.settings.HeadsetController;
import model.PodStatus;

/**
 * Shows the headset on one battery view for the chosen page: the page's colours on the pop-up,
 * its clips in the player (intro while no headset reports, begin when one does, replay on a
 * restart with data, exit when it is gone), the levels through a BatteryPoller, and for a dialog
 * page the headset and case video panels, which give way to the battery view when they can't play.
 */
public class BatteryDisplayController implements BatteryController {
    private final Context context;
    private AbstractBatteryView batteryView;
    private final MyVideoPlayer videoPlayer;
    private final TextView tips;
    private final VideoAndBatteryView headsetPanel;
    private final VideoAndBatteryView casePanel;
    private final View content;
    private OnboardingPage strategy;
    private BatteryMonitor monitor;
    /**
     * True between start and stop; data updates change the clip only while it is true.
     */
    private boolean started;
    /**
     * Whether the last data seen had any level, so onDataChanged can detect a switch.
     */
    private boolean hasData;

    public BatteryDisplayController(Context context, AbstractBatteryView batteryView, MyVideoPlayer videoPlayer, TextView tips,
                                    VideoAndBatteryView headsetPanel, VideoAndBatteryView casePanel, View content) {
        this.context = context;
        this.batteryView = batteryView;
        this.videoPlayer = videoPlayer;
        this.tips = tips;
        this.headsetPanel = headsetPanel;
        this.casePanel = casePanel;
        this.content = content;
    }

    @Override
    public void start() {
        started = true;
        startMonitor();
        HeadsetInfo info = HeadsetController.getInstance().getHeadsetInfo();
        hasData = info.isValid();
        show(info);
        // With data, the replay clip is preferred and begin is the fallback; without data, intro
        // is preferred and replay is the fallback.
        play(hasData ? either(strategy.getReplayClip(), strategy.getBeginClip()) : either(strategy.getIntroClip(), strategy.getReplayClip()));
    }

    @Override
    public void stop() {
        started = false;
        if (monitor != null) {
            // The monitor reference stays set after this, and onDataChanged chooses its path by
            // isRunning.
            monitor.stopPolling();
        }
        // Releasing and hiding the player ends any clip, so nothing keeps playing behind a stopped
        // display.
        videoPlayer.release();
        videoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void pause() {
        videoPlayer.pause();
    }

    @Override
    public void resume() {
        videoPlayer.resume();
    }

    @Override
    public void refresh() {
        HeadsetInfo info = HeadsetController.getInstance().getHeadsetInfo();
        // Writes to the view directly, not through the poller.
        batteryView.setCurrentData(info);
        show(info);
    }

    /** A poller can't be started twice, so a new view gets a new one. */
    @Override
    public void bindBatteryView(AbstractBatteryView batteryView) {
        this.batteryView = batteryView;
        // An idle poller is left alone, because the next start builds a new one for the new view
        // anyway.
        if (monitor != null && monitor.isRunning()) {
            monitor.stopPolling();
            startMonitor();
        }
    }

    @Override
    public void onDataChanged(HeadsetStatus status) {
        // Assumes every status is a HeadsetInfo; any other HeadsetStatus type would throw
        // ClassCastException here.
        HeadsetInfo info = (HeadsetInfo) status;
        // Without a running poller (the pop-up is stopped) the controller shows the data itself.
        if (monitor != null && monitor.isRunning()) {
            monitor.setData(info);
        } else {
            batteryView.setCurrentData(info);
        }
        show(info);
        // Clips switch only when validity changes while started. Data appearing plays begin (or
        // replay), and data going away plays exit (or intro). Updates with the same validity leave
        // the current clip running.
        if (started && info.isValid() != hasData) {
            hasData = info.isValid();
            play(hasData ? either(strategy.getBeginClip(), strategy.getReplayClip()) : either(strategy.getExitClip(), strategy.getIntroClip()));
        }
    }

    /** The page's background colours the pop-up; its text colour the tips and the title. */
    @Override
    public void setStrategy(OnboardingPage strategy) {
        this.strategy = strategy;
        ((GradientDrawable) content.getBackground().mutate()).setColor(strategy.getBackgroundColor(context));
        tips.setTextColor(strategy.getTextColor(context));
        batteryView.setTitleColor(strategy.getTextColor(context));
    }

    @Override
    public void onDestroy() {
        stop();
    }

    private void startMonitor() {
        monitor = new BatteryPoller(batteryView);
        monitor.startPolling();
    }

    private void show(HeadsetInfo info) {
        // The tip shows only while no part reports a level, and its text is reset on every call.
        tips.setVisibility(info.isValid() ? View.GONE : View.VISIBLE);
        tips.setText(R.string.popup_wait_tip);
        // Dialog pages show the panels only when both have levels and both bind; otherwise both
        // panels hide and the battery view comes back. Other pages leave these views as they are.
        if (strategy.isDialogStyle() && VideoPlayChecker.isPlayable(info) && bindPanels(info)) {
            batteryView.setVisibility(View.GONE);
        } else if (strategy.isDialogStyle()) {
            headsetPanel.hide();
            casePanel.hide();
            batteryView.setVisibility(View.VISIBLE);
        }
    }

    /** The headset panel plays the loop clip with the lower bud level, the case panel the end clip. */
    private boolean bindPanels(HeadsetInfo info) {
        int left = info.getLeftBattery();
        int right = info.getRightBattery();
        // For example, left 80 and right 60 give a headset level of 60 through ofBuds. Charging
        // shows when either bud charges, and each presence flag is whether that bud has a level.
        boolean headsetShown = headsetPanel.bind(new PodStatus(uriOf(strategy.getLoopClip()), BatteryState.ofBuds(info).getBattery(),
                info.isLeftCharging() || info.isRightCharging(), left != HeadsetInfo.NO_BATTERY, right != HeadsetInfo.NO_BATTERY));
        // The case panel gets no bud presence flags. Both binds always run, so the case panel is
        // updated even when the headset panel fails.
        boolean caseShown = casePanel.bind(new PodStatus(uriOf(strategy.getEndClip()), info.getCaseBattery(),
                info.isCaseCharging(), false, false));
        return headsetShown && caseShown;
    }

    private String uriOf(OnboardingClip clip) {
        // A null clip gives a null URI; a non-null clip requires the page to be a
        // BaseOnboardingPage.
        return clip == null ? null : ((BaseOnboardingPage) strategy).getResourceUri(context, clip.getResId());
    }

    private static OnboardingClip either(OnboardingClip first, OnboardingClip second) {
        return first != null ? first : second;
    }

    /** The player takes the clip's size and shows only while a clip plays. */
    private void play(OnboardingClip clip) {
        // Releasing first means that even a null clip stops whatever was playing.
        videoPlayer.release();
        videoPlayer.setVisibility(View.GONE);
        if (clip == null) {
            return;
        }
        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        // Layout parameters are in pixels, so the clip's width and height are applied as pixel
        // sizes.
        params.width = clip.getWidth();
        params.height = clip.getHeight();
        videoPlayer.setLayoutParams(params);
        videoPlayer.setVisibility(View.VISIBLE);
        // A result of zero or less hides the player again and leaves the rest of the display as it
        // was.
        if (videoPlayer.play(uriOf(clip), clip.isLooping(), clip.getOnCompletionListener()) <= 0) {
            videoPlayer.setVisibility(View.GONE);
        }
    }
}
