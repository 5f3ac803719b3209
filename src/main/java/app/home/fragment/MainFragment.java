/*
 * Builds the main settings screen: it inflates its own layout, wraps three RecyclerViews in
 * setting-list providers and keeps them in panels so the refresh methods can redraw one or all of
 * them. The headset and display providers report back through panelCallback, which forwards state
 * and device changes to the host activity, running updateCardVisibility first on a device change.
 * Once the trial period has expired, a banner ad is loaded into the ad container, and its
 * controller is released in onDestroy.
 */
package app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.MyApplication;
import com.zalrelia.podstool.R;

import app.ad.AdCallback;
import app.ad.AdController;
import app.ad.banner.BannerAdController;
import app.home.listener.ServiceStateListener;
import app.log.Logger;
import app.options.DeviceModelOptions;
import app.settings.AppSettings;
import app.settings.list.DeviceSettingsListProvider;
import app.settings.list.DisplaySettingsListProvider;
import app.settings.list.GeneralSettingsListProvider;
import app.settings.list.SettingListProvider;
import app.support.util.PayIntentLauncher;
import app.util.AppLogger;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {
    /**
     * Assigned in onCreateView before initPanels runs; while it is null, updateCardVisibility
     * changes nothing and returns false.
     */
    public View rootView;
    public DeviceSettingsListProvider interactivePanel;
    public GeneralSettingsListProvider headsetPanel;
    public DisplaySettingsListProvider notificationPanel;

    public AdController adController;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    public static AdController getAdController(MainFragment fragment) {
        return fragment.adController;
    }

    /**
     * Given to the headset and display providers. The host activity must implement
     * ServiceStateListener, because both callbacks cast getActivity() to it.
     */
    public ServiceStateListener panelCallback = new ServiceStateListener() {
        @Override
        public void onStateChanged() {
            ((ServiceStateListener) getActivity()).onStateChanged();
        }

        @Override
        public void onDeviceChanged() {
            // updateCardVisibility returns false only when there is no root view. In that case, or
            // when the fragment has no activity, the change is not forwarded, and the
            // unknown-device message is shown as a toast and logged instead.
            if (updateCardVisibility()) {
                ServiceStateListener parent = (ServiceStateListener) getActivity();
                if (parent != null) {
                    parent.onDeviceChanged();
                    return;
                }
            }
            String msg = MyApplication.getInstance().getString(R.string.error_unknown_device_paired);
            app.util.ToastUtils.showLongToast(msg);
            AppLogger.logInfo(getContext(), msg);
        }
    };

    /**
     * Holds the headset, display and device providers in that order. It stays null until
     * onCreateView has run, which refreshAllPanels checks for.
     */
    public List<SettingListProvider> panels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overrides BaseFragment's inflation without calling it, so no view binding is made and
        // initView is not called here.
        this.rootView = inflater.inflate(R.layout.fragment_main, container, false);

        this.initPanels(this.rootView);

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the banner and clears the field, so a later loadAd builds a new controller.
        if(adController != null){
            adController.destroy();
            adController = null;
        }
        super.onDestroy();
    }
    private void initPanels(View root) {
        RecyclerView headsetView = root.findViewById(R.id.list_headset_card);
        this.headsetPanel = new GeneralSettingsListProvider(getActivity(), headsetView, this, this.panelCallback);

        RecyclerView notificationView = root.findViewById(R.id.list_notification_card);
        this.notificationPanel = new DisplaySettingsListProvider(getActivity(), notificationView, this.panelCallback);

        RecyclerView interactiveView = root.findViewById(R.id.list_interactive_card);
        this.interactivePanel = new DeviceSettingsListProvider(getActivity(), interactiveView);
        this.panels = new ArrayList<>();
        this.panels.add(this.headsetPanel);
        this.panels.add(this.notificationPanel);
        this.panels.add(this.interactivePanel);
        // Runs after rootView has been set in onCreateView, so the header and equalizer cards get
        // their first visibility here.
        this.updateCardVisibility();
        loadAd(rootView);
    }
    public final void loadAd(View root) {
        // Loads nothing until PayIntentLauncher reports the trial, computed from the time stored
        // under getSActOneTime, as expired. An existing controller is reused rather than replaced.
        if (!PayIntentLauncher.isTrialExpired(AppSettings.getInstance().getSActOneTime())) {
            return;
        }
        if(adController == null){
            adController = new BannerAdController();
        }
        FrameLayout frameLayout = root.findViewById(R.id.ad_container);
        adController.load(getActivity(), frameLayout, new AdCallback() {
            @Override
            public void onClickAdClose() {
                // Closing the ad writes the current time into the same setting the guard above
                // reads, then destroys the controller.
                AppSettings.getInstance().setSActOneTime(System.currentTimeMillis());
                getAdController(MainFragment.this).destroy();
                super.onClickAdClose();
            }
            @Override
            public void onClickRemoveAd() {
                // Remove-ad opens the payment intro screen from the host activity.
                PayIntentLauncher.openPayIntro(getActivity());
                super.onClickRemoveAd();
            }
        }, "ca-app-pub-0000000000000000/0000000000");
    }

    public void refreshAllPanels() {
        if(this.panels == null) {
            Logger.e("settingPanelList == null");
            AppLogger.logInfo(getContext(), "settingPanelList == null");

            return;
        }
        for(SettingListProvider panel : this.panels)
            panel.refresh();
    }

    public void refreshHeadsetPanel() {
        if(this.headsetPanel == null) {
            Logger.e("headsetPanel == null");
            AppLogger.logInfo(getContext(), "headsetPanel == null");

            return;
        }
        this.headsetPanel.refresh();
    }

    public boolean updateCardVisibility() {
        if(this.rootView == null) return false;

        LinearLayout headsetCard = this.rootView.findViewById(R.id.header_headset_card);
        CardView eqCard = this.rootView.findViewById(R.id.eq_card);
        DeviceModelOptions modelOptions = DeviceModelOptions.getInstance();
        // The headset header and the equalizer card are shown only when the current device model
        // supports single-tap control. Otherwise they are set to GONE so they take no space.
        if(modelOptions.supportsSingleTapControl()) {
            headsetCard.setVisibility(View.VISIBLE);
            eqCard.setVisibility(View.VISIBLE);
        } else {
            headsetCard.setVisibility(View.GONE);
            eqCard.setVisibility(View.GONE);
        }
        return true;
    }

    public void refreshNotificationPanel() {
        if(this.notificationPanel == null) {
            Logger.e("notificationPanel == null");
            AppLogger.logInfo(getContext(), "notificationPanel == null");

            return;
        }
        this.notificationPanel.refresh();
    }

    public void refreshInteractivePanel() {
        if(this.interactivePanel == null) {
            Logger.e("interactivePanel == null");
            AppLogger.logInfo(getContext(), "interactivePanel == null");

            return;
        }
        this.interactivePanel.refresh();
    }
}
