/*
 * Runs one settings page that edits a single panel's DIParams through SettingPanelPresenter.
 * newInstance packs the range, starting params and config into the arguments. onCreate unpacks
 * them and builds the presenter with the listener that onAttach already took from the parent
 * fragment, since attach comes before create. initView then lets config decide which controls are
 * bound to the presenter and which are hidden. The parent fragment must implement
 * DIParamsChangeListener.
 */
package com.mivorio.dynamicisland.view.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.home.fragment.BaseFragment;
import app.presenter.SettingPanelPresenter;
import app.resource.AppResources.MenuIds;
import app.resource.AppResources.ColorIds;

import butterknife.BindView;

import com.mivorio.customizeview.button.slidebutton.SlideButton;
import com.mivorio.customizeview.seekbar.FengSeekBar;
import com.mivorio.dynamicisland.bean.DIParams;
import com.mivorio.dynamicisland.bean.DISettingConfig;
import com.mivorio.dynamicisland.view.setting.DISettingRange;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DISettingPanelFragment extends BaseFragment {

    /**
     * newInstance writes these keys and onCreate reads them, so both sides must use the same
     * constants.
     */
    public static final String ARG_RANGE = "range";
    public static final String ARG_DEFAULT = "default";
    public static final String ARG_CONFIG = "config";

    /**
     * These are filled from the arguments in onCreate and stay null when the fragment has no
     * arguments.
     */
    public DISettingRange range;
    public DIParams params;
    public DISettingConfig config;
    /**
     * presenter is null without arguments, and then initView binds nothing.
     */
    public SettingPanelPresenter presenter;
    public DIParamsChangeListener listener;


    @BindView(79)
    NestedScrollView scrollView;

    /**
     * 左边
     */
    @BindView(61)
    FengSeekBar fsbLeft;
    /**
     * 上边
     */
    @BindView(65)
    FengSeekBar fsbTop;
    /**
     * 宽度
     */
    @BindView(66)
    FengSeekBar fsbWidth;
    /**
     * 高度
     */
    @BindView(60)
    FengSeekBar fsbHeight;
    /**
     * 圆角
     */
    @BindView(64)
    FengSeekBar fsbRoundConner;
    /**
     * 左边距
     */
    @BindView(62)
    FengSeekBar fsbLeftPadding;
    /**
     * 右边距
     */
    @BindView(63)
    FengSeekBar fsbRightPadding;
    /**
     * 下边距
     */
    @BindView(58)
    FengSeekBar fsbBottomPadding;

    /**
     * 持续显示时长
     */
    @BindView(59)
    FengSeekBar fsbDisplayDuration;

    /**
     * switch
     */
    @BindView(78)
    LinearLayout llSwitch;

    @BindView(82)
    SlideButton sbSwitch;

    @BindView(84)
    TextView tvStatus;

    private void initListeners() {
    }

    /**
     * Each control is bound only when config enables it and is hidden otherwise. Left and width
     * are limited by range width, top and height by range height. The remaining controls do not
     * use range. Each of the config's flags is named after the control it shows.
     */
    private void applyConfig() {
        if (config.isShowSwitch()) {
            // The checked colour is set before the presenter binds the switch to this panel's
            // config.
            sbSwitch.setCircleCheckedColor(getResources().getColor(ColorIds.switchChecked));
            presenter.bindSwitch(sbSwitch, tvStatus,config);
        } else {
            // The whole switch row is hidden, label included, not just the button.
            llSwitch.setVisibility(View.GONE);
        }
        if (config.isShowLeft()) {
            presenter.bindLeft(fsbLeft, range.getWidth());
        } else {
            fsbLeft.setVisibility(View.GONE);
        }

        if (config.isShowTop()) {
            presenter.bindTop(fsbTop, range.getHeight());
        } else {
            fsbTop.setVisibility(View.GONE);
        }

        if (config.isShowWidth()) {
            presenter.bindWidth(fsbWidth, range.getWidth());
        } else {
            fsbWidth.setVisibility(View.GONE);
        }

        if (config.isShowHeight()) {
            presenter.bindHeight(fsbHeight, range.getHeight());
        } else {
            fsbHeight.setVisibility(View.GONE);
        }

        if (config.isShowRoundCorner()) {
            presenter.bindRoundCorner(fsbRoundConner);
        } else {
            fsbRoundConner.setVisibility(View.GONE);
        }

        if (config.isShowLeftPadding()) {
            presenter.bindLeftPadding(fsbLeftPadding);
        } else {
            fsbLeftPadding.setVisibility(View.GONE);
        }
        if (config.isShowRightPadding()) {
            presenter.bindRightPadding(fsbRightPadding);
        } else {
            fsbRightPadding.setVisibility(View.GONE);
        }

        if (config.isShowBottomPadding()) {
            presenter.bindBottomPadding(fsbBottomPadding);
        } else {
            fsbBottomPadding.setVisibility(View.GONE);
        }

        if (config.isShowDisplayDuration()) {
            presenter.bindDisplayDuration(fsbDisplayDuration);
        } else {
            fsbDisplayDuration.setVisibility(View.GONE);
        }

    }

    /**
     * All three values travel as Parcelables in the arguments. defaultParams is the panel's
     * starting params, stored under ARG_DEFAULT.
     */
    public static DISettingPanelFragment newInstance(DISettingRange range, DIParams defaultParams, DISettingConfig config) {
        DISettingPanelFragment fragment = new DISettingPanelFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_RANGE, range);
        args.putParcelable(ARG_DEFAULT, defaultParams);
        args.putParcelable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return MenuIds.fragmentSettingPanel;
    }

    @Override
    public void initView() {
        // Without arguments, no control is bound and every control keeps its layout visibility.
        if (presenter != null && range != null) {
            applyConfig();
            initListeners();
        }
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // The fragment must be added as a child fragment whose parent implements the listener, as
        // DISettingFragment does through its child fragment manager.
        if (parent == null || !(parent instanceof DIParamsChangeListener)) {
            throw new IllegalArgumentException("must implements IDIParamsChange");
        }
        this.listener = (DIParamsChangeListener) parent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            range = bundle.getParcelable(ARG_RANGE);
            params = bundle.getParcelable(ARG_DEFAULT);
            config = bundle.getParcelable(ARG_CONFIG);
            // listener must already be set by onAttach here, and config.getType() tags every edit
            // from this panel.
            presenter = new SettingPanelPresenter(getContext(), listener, params, config.getType());
        }
    }


}
