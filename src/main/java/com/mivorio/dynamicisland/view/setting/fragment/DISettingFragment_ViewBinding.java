package com.mivorio.dynamicisland.view.setting.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.resource.AppResources.LayoutIds;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import i.i_2;
import i.l0_2;

import i2.c_2;
import i2.g_2;

public class DISettingFragment_ViewBinding implements Unbinder {
    public DISettingFragment target;

    public View clickView;

    /**
     * Fills tabLayout and viewPager on the fragment and routes the back button to onClick.
     */
    @l0_2
    public DISettingFragment_ViewBinding(final DISettingFragment target, View source) {
        this.target = target;

        target.tabLayout = g_2.f(source, LayoutIds.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = g_2.f(source, LayoutIds.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        view = g_2.e(source, LayoutIds.btnBack, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @i_2
    public void unbind() {
        // Unbinding is allowed only once. Afterwards viewPager is null, so getCurrentItem falls
        // back to 0.
        DISettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
