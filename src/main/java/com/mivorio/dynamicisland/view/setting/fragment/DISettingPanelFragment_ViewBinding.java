/*
 * Looks up all thirteen views of DISettingPanelFragment: the scroll view, nine seek bars, the
 * switch row, its switch and its status label. Each lookup throws if its view is missing or of a
 * different type. So the panel layout must contain every view, even ones applyConfig later hides.
 * No click listeners are attached, so unbind only nulls the fields, and a second unbind throws.
 */
package com.mivorio.dynamicisland.view.setting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.resource.AppResources.LayoutIds;

import butterknife.Unbinder;

import com.mivorio.customizeview.button.slidebutton.SlideButton;
import com.mivorio.customizeview.seekbar.FengSeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class DISettingPanelFragment_ViewBinding implements Unbinder {
    public DISettingPanelFragment target;

    @UiThread
    public DISettingPanelFragment_ViewBinding(DISettingPanelFragment target, View source) {
        this.target = target;

        // The fields are assigned directly because they are package-private and this class is in
        // the same package.
        target.scrollView = Utils.findRequiredViewAsType(source, LayoutIds.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.fsbLeft = Utils.findRequiredViewAsType(source, LayoutIds.fsbLeft, "field 'fsbLeft'", FengSeekBar.class);
        target.fsbTop = Utils.findRequiredViewAsType(source, LayoutIds.fsbTop, "field 'fsbTop'", FengSeekBar.class);
        target.fsbWidth = Utils.findRequiredViewAsType(source, LayoutIds.fsbWidth, "field 'fsbWidth'", FengSeekBar.class);
        target.fsbHeight = Utils.findRequiredViewAsType(source, LayoutIds.fsbHeight, "field 'fsbHeight'", FengSeekBar.class);
        target.fsbRoundConner = Utils.findRequiredViewAsType(source, LayoutIds.fsbRoundConner, "field 'fsbRoundConner'", FengSeekBar.class);
        target.fsbLeftPadding = Utils.findRequiredViewAsType(source, LayoutIds.fsbLeftPadding, "field 'fsbLeftPadding'", FengSeekBar.class);
        target.fsbRightPadding = Utils.findRequiredViewAsType(source, LayoutIds.fsbRightPadding, "field 'fsbRightPadding'", FengSeekBar.class);
        target.fsbBottomPadding = Utils.findRequiredViewAsType(source, LayoutIds.fsbBottomPadding, "field 'fsbBottomPadding'", FengSeekBar.class);
        target.fsbDisplayDuration = Utils.findRequiredViewAsType(source, LayoutIds.fsbDisplayDuration, "field 'fsbDisplayDuration'", FengSeekBar.class);
        target.llSwitch = Utils.findRequiredViewAsType(source, LayoutIds.llSwitch, "field 'llSwitch'", LinearLayout.class);
        // The switch and label use the panel-specific ids sbPanelSwitch and tvPanelStatus,
        // although the field names match the nav page's sbSwitch and tvStatus.
        target.sbSwitch = Utils.findRequiredViewAsType(source, LayoutIds.sbPanelSwitch, "field 'sbSwitch'", SlideButton.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, LayoutIds.tvPanelStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled.
        DISettingPanelFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled here, so after unbind the fragment's views
        // are no longer reachable through it.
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
