package com.mivorio.dynamicisland.view.setting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.resource.AppResources.LayoutIds;

import butterknife.Unbinder;

import com.mivorio.customizeview.button.slidebutton.SlideButton;
import com.mivorio.customizeview.seekbar.FengSeekBar;

import i.i_2;
import i.l0_2;

import i2.g_2;

/**
 * Binds fields only and sets no click handlers, so unbind just clears the fields.
 */
public class DISettingPanelFragment_ViewBinding implements Unbinder {
    public DISettingPanelFragment target;

    @l0_2
    public DISettingPanelFragment_ViewBinding(DISettingPanelFragment target, View source) {
        this.target = target;

        target.scrollView = g_2.f(source, LayoutIds.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.fsbLeft = g_2.f(source, LayoutIds.fsbLeft, "field 'fsbLeft'", FengSeekBar.class);
        target.fsbTop = g_2.f(source, LayoutIds.fsbTop, "field 'fsbTop'", FengSeekBar.class);
        target.fsbWidth = g_2.f(source, LayoutIds.fsbWidth, "field 'fsbWidth'", FengSeekBar.class);
        target.fsbHeight = g_2.f(source, LayoutIds.fsbHeight, "field 'fsbHeight'", FengSeekBar.class);
        target.fsbRoundConner = g_2.f(source, LayoutIds.fsbRoundConner, "field 'fsbRoundConner'", FengSeekBar.class);
        target.fsbLeftPadding = g_2.f(source, LayoutIds.fsbLeftPadding, "field 'fsbLeftPadding'", FengSeekBar.class);
        target.fsbRightPadding = g_2.f(source, LayoutIds.fsbRightPadding, "field 'fsbRightPadding'", FengSeekBar.class);
        target.fsbBottomPadding = g_2.f(source, LayoutIds.fsbBottomPadding, "field 'fsbBottomPadding'", FengSeekBar.class);
        target.fsbDisplayDuration = g_2.f(source, LayoutIds.fsbDisplayDuration, "field 'fsbDisplayDuration'", FengSeekBar.class);
        target.llSwitch = g_2.f(source, LayoutIds.llSwitch, "field 'llSwitch'", LinearLayout.class);
        // sbSwitch and tvStatus are bound to the ids sbPanelSwitch and tvPanelStatus, not ids
        // matching the field names.
        target.sbSwitch = g_2.f(source, LayoutIds.sbPanelSwitch, "field 'sbSwitch'", SlideButton.class);
        target.tvStatus = g_2.f(source, LayoutIds.tvPanelStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    @i_2
    public void unbind() {
        // Unbinding is allowed only once. A second call throws.
        DISettingPanelFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollView = null;
        target.fsbLeft = null;
        target.fsbTop = null;
        target.fsbWidth = null;
        target.fsbHeight = null;
        target.fsbRoundConner = null;
        target.fsbLeftPadding = null;
        target.fsbRightPadding = null;
        target.fsbBottomPadding = null;
        target.fsbDisplayDuration = null;
        target.llSwitch = null;
        target.sbSwitch = null;
        target.tvStatus = null;
    }
}
