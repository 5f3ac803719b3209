/*
 * Builds the personalise screen: it inflates its own layout, wraps one RecyclerView in a
 * PopupSettingsListProvider and keeps that provider as the only entry of panels for refreshPanels.
 * After the trial read from getSecondActTime has expired, a banner ad is loaded into the ad
 * container. Closing the ad stores the current time through setSActTwoTime and destroys the
 * controller, and onDestroy releases any controller that is left.
 */
package app.home.fragment;

import app.settings.list.PopupSettingsListProvider;
import app.settings.list.SettingListProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.R;

import app.ad.AdCallback;
import app.ad.AdController;
import app.ad.banner.BannerAdController;
import app.log.Logger;
import app.settings.AppSettings;
import app.support.util.PayIntentLauncher;
import app.util.AppLogger;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PersonaliseFragment extends BaseFragment {
    public SettingListProvider personalisePanel;
    public List<SettingListProvider> panels;
    public AdController adController;

    public static PersonaliseFragment newInstance() {
        return new PersonaliseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces BaseFragment's inflation, so no view binding is made and initView is not
        // called.
        View rootView = inflater.inflate(R.layout.fragment_personalise, container, false);
        this.initPanels(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only defers to BaseFragment, whose unbind step is skipped because this fragment never
        // binds views.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the field after destroying, so a fresh controller is created if loadAd runs
        // again.
        if(adController != null){
            adController.destroy();
            adController = null;
        }
        super.onDestroy();
    }

    private void initPanels(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.list_settings_card);
        this.personalisePanel = new PopupSettingsListProvider(getActivity(), recyclerView);

        this.panels = new ArrayList<>();
        this.panels.add(this.personalisePanel);
        loadAd(root);
    }
    private void loadAd(View root) {

        if(!PayIntentLauncher.isTrialExpired(AppSettings.getInstance().getSecondActTime())){
            return;
        }
        if(adController == null){
            adController = new BannerAdController();
        }
        FrameLayout frameLayout = root.findViewById(R.id.ad_container);
        adController.load(getActivity(), frameLayout, new AdCallback() {
            @Override
            public void onClickAdClose() {
                super.onClickAdClose();
                AppSettings.getInstance().setSActTwoTime(System.currentTimeMillis());
                getAdController(PersonaliseFragment.this).destroy();
            }
            @Override
            public void onClickRemoveAd() {
                PayIntentLauncher.openPayIntro(getActivity());
                super.onClickRemoveAd();
            }
        }, "ca-app-pub-0000000000000000/0000000000");
    }
    public void refreshPanels() {
        // personalisePanel and panels are assigned together in initPanels, so checking the panel
        // also guards the loop; both are null before onCreateView.
        if(this.personalisePanel == null) {
            Logger.e("personalisePanel == null");
            AppLogger.logInfo(getContext(), "personalisePanel == null");

            return;
        }
        for(SettingListProvider panel : this.panels)
            panel.refresh();
    }
    /**
     * Lets the anonymous AdCallback in loadAd reach the controller of its enclosing fragment.
     */
    public static AdController getAdController(PersonaliseFragment fragment) {
        return fragment.adController;
    }
}
