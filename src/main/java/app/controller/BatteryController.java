/*
 * Lifecycle contract for a battery display: bind a view and set a page strategy, start it, pause
 * and resume playback, push HeadsetStatus updates through onDataChanged, and stop or destroy it at
 * the end.
 */
package app.controller;

import com.zalrelia.podstool.view.customview.airpodsview.AbstractBatteryView;

import app.headset.HeadsetStatus;
import app.onboarding.OnboardingPage;

/**
 * Drives a battery display through the pop-up's lifecycle and feeds it each headset update.
 */
public interface BatteryController {
    void start();

    void stop();

    void pause();

    void resume();

    /** Shows the current headset data again at once. */
    void refresh();

    void bindBatteryView(AbstractBatteryView batteryView);

    void onDataChanged(HeadsetStatus status);

    void setStrategy(OnboardingPage strategy);

    void onDestroy();
}
