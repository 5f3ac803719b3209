package com.mivorio.dynamicisland.view.setting.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.AppResources.LayoutIds;

import butterknife.Unbinder;

import com.mivorio.customizeview.button.slidebutton.SlideButton;

import i.i_2;
import i.l0_2;

import i2.c_2;
import i2.g_2;

public class DISettingNavFragment_ViewBinding implements Unbinder {
    public DISettingNavFragment target;

    public View clickView;

    /**
     * Binds five views. Only btnOpenSettings gets a click handler, which forwards to onClick.
     */
    @l0_2
    public DISettingNavFragment_ViewBinding(final DISettingNavFragment target, View source) {
        this.target = target;

        target.rvPermissionList = g_2.f(source, LayoutIds.rvPermissionList, "field 'rvPermissionList'", RecyclerView.class);
        target.sbSwitch = g_2.f(source, LayoutIds.sbSwitch, "field 'sbSwitch'", SlideButton.class);
        target.tvStatus = g_2.f(source, LayoutIds.tvStatus, "field 'tvStatus'", TextView.class);
        target.sbLandscapeShow = g_2.f(source, LayoutIds.sbLandscapeShow, "field 'sbLandscapeShow'", SlideButton.class);
        target.tvLandscapeStatus = g_2.f(source, LayoutIds.tvLandscapeStatus, "field 'tvLandscapeStatus'", TextView.class);
        View view;
        view = g_2.e(source, LayoutIds.btnOpenSettings, "method 'onClick'");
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
        // Unbinding is allowed only once. Afterwards the fragment's view fields are null, so
        // initPermissionList, updateStatus or updateLandscapeStatus would throw
        // NullPointerException if called.
        DISettingNavFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvPermissionList = null;
        target.sbSwitch = null;
        target.tvStatus = null;
        target.sbLandscapeShow = null;
        target.tvLandscapeStatus = null;

        // Clearing the listener drops its reference to the fragment.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
