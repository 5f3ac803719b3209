/*
 * Shows one settings page per PanelInfo from the NotificationCenter singleton in a ViewPager with
 * matching tabs, and passes panel edits back to that singleton. initView fetches the presenter
 * first, then builds titles and panel fragments from the same getPanels() order, so tab i, page i
 * and panel i line up. Selecting a page calls selectPanel with its index, and onParamsChanged
 * forwards an edit only when its type equals the visible page. The host context must implement
 * DISettingView, which receives back-button requests.
 */
package com.mivorio.dynamicisland.view.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.home.fragment.BaseFragment;
import app.log.Logger;
import app.notification.NotificationCenter;
import app.panel.PanelInfo;
import app.resource.AppResources.LayoutIds;
import app.resource.AppResources.MenuIds;
import app.util.DensityUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mivorio.dynamicisland.bean.DIParams;
import com.mivorio.dynamicisland.view.setting.DISettingRange;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DISettingFragment extends BaseFragment implements DIParamsChangeListener {

    /**
     * initViewPager replaces this list, and the adapter reads the field on every call, so it sees
     * the replacement.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public NotificationCenter presenter;

    @BindView(83)
    TabLayout tabLayout;

    @BindView(94)
    ViewPager viewPager;

    public DISettingView settingView;

    /**
     * Static accessors that expose a given fragment's presenter, pages and titles to other code.
     */
    public static NotificationCenter getPresenter(DISettingFragment fragment) {
        return fragment.presenter;
    }

    public static List getFragments(DISettingFragment fragment) {
        return fragment.fragments;
    }

    public static List getTabTitles(DISettingFragment fragment) {
        return fragment.tabTitles;
    }

    /**
     * tab名称
     */
    public List<String> tabTitles;

    /**
     * Requires presenter to be set. Each page gets a freshly computed range plus its panel's own
     * params and config.
     */
    private List<BaseFragment> createFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        for (PanelInfo panel : presenter.getPanels()) {
            BaseFragment fragment = DISettingPanelFragment.newInstance(
                    createRange(), panel.getParams(), panel.getConfig());
            fragments.add(fragment);
        }
        return fragments;
    }

    /**
     * This is an inner class, not a static one, so it reads the enclosing fragment's current
     * fragments and tabTitles, and the two lists must be the same length.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    private void initViewPager() {
        // Titles are built before fragments, and both walk presenter.getPanels() in the same
        // order.
        tabTitles = getTitles();
        fragments = createFragments();
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The presenter learns the shown panel index, which is the same index
                // onParamsChanged compares against.
                presenter.selectPanel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // false means the tabs are not rebuilt automatically when the adapter's data set changes.
        tabLayout.setupWithViewPager(viewPager, false);
        // A limit equal to the page count keeps every panel fragment alive. For example, with 3
        // panels no page is ever destroyed while swiping.
        viewPager.setOffscreenPageLimit(tabTitles.size());
    }

    public static DISettingFragment newInstance() {
        DISettingFragment fragment = new DISettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onParamsChanged(int type, DIParams params) {
        // Edits are forwarded only when type equals the current page index. For example, type 2
        // arriving while page 0 is shown is dropped.
        if (type != viewPager.getCurrentItem()) return;
        presenter.updateParams(type, params);
    }

    @Override
    public int getLayoutId() {
        return MenuIds.fragmentSetting;
    }

    @Override
    public void initView() {
        Logger.log("lightLoad");
        // presenter must be set before initViewPager, which reads the panel list from it.
        presenter = NotificationCenter.getInstance();
        initViewPager();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching fails at once if the host does not implement DISettingView, so the back button
        // always has a receiver.
        if (!(context instanceof DISettingView)) {
            throw new IllegalArgumentException("must implements IDISettingView");
        }
        settingView = (DISettingView) context;
    }

    /**
     * 返回按钮
     */
    @OnClick(71)
    public void onClick(View view) {
        // The back request is delegated to the host rather than handled here.
        if (view.getId() == LayoutIds.btnBack) {
            settingView.onBackRequest();
        }
    }

    public final int getScreenWidth() {
        return DensityUtils.px2dp(getContext(), DensityUtils.getDisplayMetrics(getActivity()).widthPixels);
    }

    /**
     * The height is one third of the converted display height, using integer division. For
     * example, a converted height of 800 gives 266, and the width is the full converted screen
     * width.
     */
    public final DISettingRange createRange() {
        int width = getScreenWidth();
        DisplayMetrics metric = DensityUtils.getDisplayMetrics(getActivity());
        int dpHeight = DensityUtils.px2dp(getContext(), metric.heightPixels);
        int rangeHeight = dpHeight / 3;
        DISettingRange range = new DISettingRange();
        range.setWidth(width);
        range.setHeight(rangeHeight);
        return range;
    }

    /**
     * 获取当前id
     */
    public int getCurrentItem() {
        // Returns 0 before the views are bound, while viewPager is still null.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    /**
     * Gives one title per panel, in getPanels() order, matching createFragments.
     */
    public final List<String> getTitles() {
        List<String> tabTitles = new ArrayList<>();
        for (PanelInfo panel : presenter.getPanels()) {
            tabTitles.add(panel.getTitle());
        }
        return tabTitles;
    }


}
