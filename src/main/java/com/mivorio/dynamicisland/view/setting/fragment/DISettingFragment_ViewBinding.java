/*
 * Fills DISettingFragment's tabLayout and viewPager fields from the inflated view and sends
 * back-button clicks to its onClick through a debouncing listener. unbind clears those fields,
 * detaches the listener, and may run only once.
 */
package com.mivorio.dynamicisland.view.setting.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.resource.AppResources.LayoutIds;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DISettingFragment_ViewBinding implements Unbinder {
    public DISettingFragment target;

    public View clickView;

    @UiThread
    public DISettingFragment_ViewBinding(final DISettingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has a different type.
        target.tabLayout = Utils.findRequiredViewAsType(source, LayoutIds.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, LayoutIds.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, LayoutIds.btnBack, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the target's fields be cleared after this.target is nulled.
        DISettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // Detaching the listener drops its reference to target.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
