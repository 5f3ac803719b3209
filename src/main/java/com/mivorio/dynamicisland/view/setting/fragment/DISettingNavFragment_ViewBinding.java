/*
 * Fills DISettingNavFragment's permission list, two slide switches and two status labels from the
 * inflated view. Clicks on the open-settings button go to its onClick through a debouncing
 * listener. Each lookup throws if its view is missing or of the wrong type, so the layout must
 * contain all five views plus the button. unbind clears every field and the listener, and a second
 * call throws.
 */
package com.mivorio.dynamicisland.view.setting.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.AppResources.LayoutIds;

import butterknife.Unbinder;

import com.mivorio.customizeview.button.slidebutton.SlideButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DISettingNavFragment_ViewBinding implements Unbinder {
    public DISettingNavFragment target;

    public View clickView;

    @UiThread
    public DISettingNavFragment_ViewBinding(final DISettingNavFragment target, View source) {
        this.target = target;

        // These field-to-id pairs decide which views initSwitch, updateStatus and
        // initPermissionList act on.
        target.rvPermissionList = Utils.findRequiredViewAsType(source, LayoutIds.rvPermissionList, "field 'rvPermissionList'", RecyclerView.class);
        target.sbSwitch = Utils.findRequiredViewAsType(source, LayoutIds.sbSwitch, "field 'sbSwitch'", SlideButton.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, LayoutIds.tvStatus, "field 'tvStatus'", TextView.class);
        target.sbLandscapeShow = Utils.findRequiredViewAsType(source, LayoutIds.sbLandscapeShow, "field 'sbLandscapeShow'", SlideButton.class);
        target.tvLandscapeStatus = Utils.findRequiredViewAsType(source, LayoutIds.tvLandscapeStatus, "field 'tvLandscapeStatus'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, LayoutIds.btnOpenSettings, "method 'onClick'");
        clickView = view;
        // The debouncing listener suppresses rapid repeated taps, so onPermissionRequest is not
        // fired twice in a row.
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
        // A local copy lets the fields be cleared after this.target is nulled.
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

        // Detaching the listener drops its reference to target before the view reference is
        // cleared.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
