/*
 * Chooses between a three-battery and a one-battery display controller, and the onboarding page
 * each one shows, from the stored mode or the reported headset model. It then forwards lifecycle
 * calls and headset data to whichever controller is active. initViews must run first: it stores
 * the views, builds both controllers and picks the active one through selectControllerByModel. The
 * setup methods behind that choice build a page, apply its layout, hand it to a controller and set
 * which views are visible. Later, onDataChanged can switch controllers when the default model is
 * in use, and the two anonymous callbacks are passed into the pages and reach back to the active
 * controller.
 */
package app.battery;

import app.onboarding.BatteryOnboardingPage;
import app.onboarding.CancelSignal;
import app.onboarding.ClipOnboardingPageA;
import app.onboarding.ClipOnboardingPageB;
import app.onboarding.ClipOnboardingPageC;
import app.onboarding.ClipOnboardingPageD;
import app.onboarding.ClipOnboardingPageE;
import app.onboarding.ForceAction;
import app.onboarding.ImageOnboardingPageA;
import app.onboarding.ImageOnboardingPageB;
import app.onboarding.ImageOnboardingPageC;
import app.onboarding.ImageOnboardingPageD;
import app.onboarding.ImageOnboardingPageE;
import app.onboarding.ImageOnboardingPageF;
import app.onboarding.ImageOnboardingPageG;
import app.onboarding.OnboardingPage;
import app.onboarding.SpecialDialogPage;
import app.onboarding.VideoOnboardingPageA;
import app.onboarding.VideoOnboardingPageB;
import app.onboarding.VideoOnboardingPageC;
import app.onboarding.VideoOnboardingPageD;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrelia.podstool.view.customview.airpodsview.AbstractBatteryView;
import com.zalrelia.podstool.view.customview.airpodsview.OneBatteryView;
import com.zalrelia.podstool.view.customview.airpodsview.ThreeBatteryView;
import com.zalrelia.podstool.view.customview.airpodsview.videoandbatteryview.VideoAndBatteryView;
import com.zalrelia.podstool.view.customview.videoplayer.MyVideoPlayer;

import app.options.DeviceModelOptions;

import app.settings.HeadsetController;
import app.settings.SettingsStore;

import app.util.UiModeUtils;

import app.headset.HeadsetInfo;
import app.headset.HeadsetStatus;

import app.display.BatteryDisplayController;
import app.display.VideoPlayChecker;

import app.controller.BatteryController;

/**
 * Most calls are forwarded to activeController after a null check, so before initViews or after
 * onDestroy they do nothing.
 */
public class BatteryViewController implements BatteryController {
    public Context context;
    /**
     * Only ever set from a setup method's result, so it is the same object as either
     * threeBatteryController or oneBatteryController.
     */
    public BatteryController activeController;
    public BatteryController threeBatteryController;
    public BatteryController oneBatteryController;
    /**
     * Replaced by each setup method; a code with no case in a switch leaves the previous page in
     * place, and initViews seeds the first one with a SpecialDialogPage.
     */
    public OnboardingPage currentStrategy;
    public MyVideoPlayer videoPlayer;
    public VideoAndBatteryView videoAndBatteryView;
    public VideoAndBatteryView secondVideoAndBatteryView;
    public ThreeBatteryView threeBatteryView;
    public OneBatteryView oneBatteryView;
    /**
     * Holds the last code given to setupThreeBattery and starts at -1. The one-battery path does
     * not update it, so going from three-battery code 20 to one battery and back to 20 still
     * counts as unchanged.
     */
    public int currentType = -1;
    /**
     * Set by start and cleared by stop; onDataChanged reads it to decide whether a controller swap
     * also needs stop and start calls.
     */
    public boolean started;

    /**
     * Every check turns auto-connect on, whatever the result. It reports cancelled only when the
     * pop-up style is 1 and the headset info says it is worn, and it refreshes the active
     * controller first.
     */
    public CancelSignal playCondition = new CancelSignal() {
        @Override
        public boolean isCancelled() {
            HeadsetController.getInstance().setAutoConnect(true);
            if (SettingsStore.getInstance().getPopupStyle() == 1) {
                HeadsetInfo headsetInfo = HeadsetController.getInstance().getHeadsetInfo();
                if (headsetInfo != null && headsetInfo.isWorn()) {
                    activeController.refresh();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Handed to the battery and video pages built in setupThreeBattery; when such a page calls
     * show, the active controller refreshes.
     */
    public ForceAction batteryUpdateListener = new ForceAction() {
        @Override
        public void show() {
            if (activeController != null) {
                activeController.refresh();
            }
        }
    };

    /**
     * Starts the active controller.
     */
    @Override
    public void start() {
        // Recorded before forwarding, so a controller chosen later by onDataChanged is started on
        // a swap.
        started = true;
        if (activeController != null) {
            activeController.start();
        }
    }

    /**
     * Stops the active controller.
     */
    @Override
    public void stop() {
        // Once cleared, later model changes in onDataChanged swap controllers without starting the
        // new one.
        started = false;
        if (activeController != null) {
            activeController.stop();
        }
    }

    @Override
    public void pause() {
        // Pause and resume leave the started flag alone, so a paused controller still counts as
        // started when onDataChanged swaps.
        if (activeController != null) {
            activeController.pause();
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void bindBatteryView(AbstractBatteryView batteryView) {

    }

    @Override
    public void resume() {
        if (activeController != null) {
            activeController.resume();
        }
    }

    @Override
    public void onDataChanged(HeadsetStatus status) {
        if (activeController != null) {
            // Only the default model follows the reported model. A model that differs from the
            // stored one is saved and the controller is chosen again, so this status goes to the
            // controller for the new model; while started, the old one stops and the new one starts.
            if (DeviceModelOptions.getInstance().isDefaultModel()) {
                if (status != null && status instanceof HeadsetInfo) {
                    HeadsetInfo info = (HeadsetInfo) status;
                    SettingsStore settings = SettingsStore.getInstance();
                    // Example: stored model 2 and status model 5 store 5, and
                    // selectFallbackController(5) runs setupOneBattery(9) and returns
                    // oneBatteryController, so while started the three-battery controller stops
                    // and the one-battery one starts. Going from 5 to 16 gives setupOneBattery(9)
                    // both times, the same controller, so nothing stops or starts, though the page
                    // and views are set up again.
                    if (info.getModel() != settings.getReportedModel()) {
                        settings.setReportedModel(info.getModel());
                        BatteryController selected = selectFallbackController(info.getModel());
                        if (started && selected != activeController) {
                            activeController.stop();
                            selected.start();
                        }
                        // Assigned even when not started, so a later start call starts the new
                        // controller.
                        activeController = selected;
                    }
                }
            }
            activeController.onDataChanged(status);
        }
    }

    @Override
    public void setStrategy(OnboardingPage strategy) {

    }

    /**
     * Selects the appropriate battery controller based on device mode.
     * <p>Maps device modes to specific controller display modes.</p>
     *
     * @return Selected BatteryController instance.
     */
    public final BatteryController selectControllerByModel() {
        // The stored mode is passed on unchanged as the display code: mode 20 runs
        // setupThreeBattery(20), which builds an ImageOnboardingPageC, and mode 29 runs
        // setupOneBattery(29), which builds an ImageOnboardingPageA. Every listed mode has a
        // matching case in its setup method.
        int mode = SettingsStore.getInstance().getMode();
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 11:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 32:
            case 33:
                return setupThreeBattery(mode);
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 29:
            case 30:
            case 31:
                return setupOneBattery(mode);
            default:
                // Modes not listed, such as 4 and 6, fall back to the stored reported model.
                return selectFallbackController(SettingsStore.getInstance().getReportedModel());
        }
    }

    /**
     * A model code maps to a setup call and a display code. For example, 3 gives
     * setupOneBattery(12); 5 and 16 give setupOneBattery(9); 6 and 12 give setupOneBattery(8); 27
     * gives setupThreeBattery(25). Code 15 and all unlisted codes give setupThreeBattery(1). Every
     * code passed on has its own case in the setup method.
     */
    public final BatteryController selectFallbackController(int type) {
        // More codes traced through the chain: 9 gives setupOneBattery(10), 10 gives
        // setupOneBattery(16), 31 gives setupOneBattery(30), 36 gives setupThreeBattery(21) like
        // 20, and 39 gives setupThreeBattery(32). Only codes 3, 5, 6, 9, 10, 12, 13, 16 and 31
        // reach the one-battery controller.
        if (type == 2) {
            return setupThreeBattery(1);
        } else if (type != 3) {
            if (type == 5) {
                return setupOneBattery(9);
            } else if (type == 6) {
                return setupOneBattery(8);
            } else if (type != 9) {
                if (type == 10) {
                    return setupOneBattery(16);
                } else if (type == 11) {
                    return setupThreeBattery(11);
                } else if (type == 12) {
                    return setupOneBattery(8);
                } else if (type == 13) {
                    return setupOneBattery(12);
                } else if (type == 14) {
                    return setupThreeBattery(3);
                } else if (type != 15) {
                    if (type == 16) {
                        return setupOneBattery(9);
                    } else if (type == 17) {
                        return setupThreeBattery(18);
                    } else if (type == 18) {
                        return setupThreeBattery(20);
                    } else if (type == 19) {
                        return setupThreeBattery(17);
                    } else if (type == 20) {
                        return setupThreeBattery(21);
                    } else if (type != 25 && type != 27) {
                        if (type == 31) {
                            return setupOneBattery(30);
                        } else if (type == 36) {
                            return setupThreeBattery(21);
                        } else if (type == 39) {
                            return setupThreeBattery(32);
                        } else {
                            return setupThreeBattery(1);
                        }
                    } else {
                        return setupThreeBattery(25);
                    }
                } else {
                    return setupThreeBattery(1);
                }
            } else {
                return setupOneBattery(10);
            }
        } else {
            return setupOneBattery(12);
        }
    }

    /**
     * Prepares UI for single battery device mode.
     *
     * @param type current device type/battery condition code.
     * @return The activated single battery controller.
     */
    public final BatteryController setupOneBattery(int type) {
        // Codes 13, 14 and 15 build image pages with no context or playCondition; every other case
        // passes playCondition to the page it builds.
        switch (type) {
            case 8:
                currentStrategy = new ClipOnboardingPageA(context, playCondition);
                break;
            case 9:
                currentStrategy = new ClipOnboardingPageC(context, playCondition);
                break;
            case 10:
                currentStrategy = new ClipOnboardingPageB(context, playCondition);
                break;
            case 12:
                currentStrategy = new ClipOnboardingPageD(context, playCondition);
                break;
            case 13:
                currentStrategy = new ImageOnboardingPageG();
                break;
            case 14:
                currentStrategy = new ImageOnboardingPageE();
                break;
            case 15:
                currentStrategy = new ImageOnboardingPageD();
                break;
            case 16:
            case 29:
                currentStrategy = new ImageOnboardingPageA(context, playCondition);
                break;
            case 30:
            case 31:
                currentStrategy = new ImageOnboardingPageB(context, playCondition);
                break;
            default:
                break;
        }
        // The one-battery path always passes false as the layout-changed flag, while
        // setupThreeBattery compares the code with currentType.
        oneBatteryView.applyPlayerLayout(currentStrategy.getPlayerLayout(), false);
        currentStrategy.setNightMode(UiModeUtils.isNightMode(context.getResources()));
        // Only oneBatteryController receives the new page; threeBatteryController keeps the last
        // page it was given.
        oneBatteryController.setStrategy(currentStrategy);
        // The three-battery view and the second video panel are hidden whatever the page, since
        // this path uses at most the first panel.
        threeBatteryView.setVisibility(View.GONE);
        secondVideoAndBatteryView.hide();
        // The first video panel replaces the battery view only for a dialog-style page whose
        // headset info VideoPlayChecker accepts; a dialog-style page with unplayable info shows
        // oneBatteryView and hides the panel.
        if (currentStrategy.isDialogStyle() && VideoPlayChecker.isPlayable(HeadsetController.getInstance().getHeadsetInfo())) {
            oneBatteryView.setVisibility(View.GONE);
            videoAndBatteryView.show();
        } else {
            oneBatteryView.setVisibility(View.VISIBLE);
            videoAndBatteryView.hide();
        }
        // Returns the controller without starting it; onDataChanged and initViews assign it to
        // activeController and decide on start or stop.
        return oneBatteryController;
    }

    /**
     * Prepares UI for three-battery device mode.
     *
     * @param type current device type/battery condition code.
     * @return The activated three battery controller.
     */
    public final BatteryController setupThreeBattery(int type) {
        // Starts as true and is cleared when the code equals the previous one. Two calls with 21
        // in a row pass false the second time, while 21 then 22 passes true even though both build
        // a VideoOnboardingPageC.
        boolean selectionChanged = true;
        switch (type) {
            case 1:
            case 2:
            case 5:
                currentStrategy = new SpecialDialogPage(context, playCondition);
                break;
            case 3:
            case 7:
                currentStrategy = new BatteryOnboardingPage(context, playCondition, batteryUpdateListener);
                break;
            case 11:
                currentStrategy = new ClipOnboardingPageE(context, playCondition);
                break;
            case 17:
            case 19:
                currentStrategy = new VideoOnboardingPageA(context, playCondition, batteryUpdateListener);
                break;
            case 18:
                currentStrategy = new ImageOnboardingPageF();
                break;
            case 20:
                currentStrategy = new ImageOnboardingPageC();
                break;
            case 21:
            case 22:
            case 23:
            case 24:
                currentStrategy = new VideoOnboardingPageC(context, playCondition, batteryUpdateListener);
                break;
            case 25:
            case 26:
            case 27:
            case 28:
                currentStrategy = new VideoOnboardingPageB(context, playCondition, batteryUpdateListener);
                break;
            case 32:
            case 33:
                currentStrategy = new VideoOnboardingPageD(context, playCondition, batteryUpdateListener);
                break;
            default:
                break;
        }
        if (currentType == type) {
            selectionChanged = false;
        }
        // Stored after the comparison, so the next call compares against this one.
        currentType = type;
        threeBatteryView.applyPlayerLayout(currentStrategy.getPlayerLayout(), selectionChanged);
        currentStrategy.setNightMode(UiModeUtils.isNightMode(context.getResources()));
        threeBatteryController.setStrategy(currentStrategy);
        // Mirrors setupOneBattery: the one-battery view is hidden, and a dialog-style page with
        // playable headset info shows both video panels instead of the three-battery view.
        oneBatteryView.setVisibility(View.GONE);
        if (currentStrategy.isDialogStyle() && VideoPlayChecker.isPlayable(HeadsetController.getInstance().getHeadsetInfo())) {
            threeBatteryView.setVisibility(View.GONE);
            videoAndBatteryView.show();
            secondVideoAndBatteryView.show();
        } else {
            threeBatteryView.setVisibility(View.VISIBLE);
            videoAndBatteryView.hide();
            secondVideoAndBatteryView.hide();
        }
        return threeBatteryController;
    }

    /**
     * Initializes required UI views and sets the initial battery pattern.
     *
     * @param context                   Android context.
     * @param videoPlayer               Video player component.
     * @param threeBatteryView          Three battery view.
     * @param newVerTips                Update tips text view.
     * @param oneBatteryView            Single battery view.
     * @param videoAndBatteryView       Multi-panel view container(first).
     * @param secondVideoAndBatteryView Multi-panel view container(second).
     * @param contentView               main container of the UI.
     */
    public void initViews(Context context,
                          MyVideoPlayer videoPlayer,
                          ThreeBatteryView threeBatteryView,
                          TextView newVerTips,
                          OneBatteryView oneBatteryView,
                          VideoAndBatteryView videoAndBatteryView,
                          VideoAndBatteryView secondVideoAndBatteryView,
                          View contentView) {
        // Fields are stored first because selectControllerByModel at the end runs setup methods
        // that use the context, every view and both controllers.
        this.context = context;
        this.videoPlayer = videoPlayer;
        this.videoAndBatteryView = videoAndBatteryView;
        this.secondVideoAndBatteryView = secondVideoAndBatteryView;
        this.oneBatteryView = oneBatteryView;
        this.threeBatteryView = threeBatteryView;
        // Seeds a page before any selection, so the three-battery view has a layout and a setup
        // call with an unlisted code still finds a page.
        this.currentStrategy = new SpecialDialogPage(context, playCondition);
        this.threeBatteryView.applyPlayerLayout(this.currentStrategy.getPlayerLayout(), false);
        // Controllers are built once and later initViews calls only rebind them to the new views.
        // Both share the player, tips view, panels and content view and differ only in their
        // battery view, and after onDestroy nulls them they are built again.
        if (threeBatteryController == null) {
            threeBatteryController = new BatteryDisplayController(context, this.threeBatteryView, videoPlayer, newVerTips, videoAndBatteryView, secondVideoAndBatteryView, contentView);
        } else {
            threeBatteryController.bindBatteryView(this.threeBatteryView);
        }

        if (oneBatteryController == null) {
            oneBatteryController = new BatteryDisplayController(context, this.oneBatteryView, videoPlayer, newVerTips, videoAndBatteryView, secondVideoAndBatteryView, contentView);
        } else {
            oneBatteryController.bindBatteryView(this.oneBatteryView);
        }

        // The chosen controller is not started here; start must be called separately.
        activeController = selectControllerByModel();
    }


    @Override
    public void onDestroy() {
        // Each field is nulled after destroying, so later forwarded calls become no-ops and a
        // following initViews builds fresh controllers.
        if (activeController != null) {
            activeController.onDestroy();
            activeController = null;
        }
        if (threeBatteryController != null) {
            threeBatteryController.onDestroy();
            threeBatteryController = null;
        }
        if (oneBatteryController != null) {
            oneBatteryController.onDestroy();
            oneBatteryController = null;
        }
    }

}
