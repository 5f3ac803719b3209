/*
 * Fills three fixed pairs of level text and charging icon from left, right and case, each with its
 * own charging flag. The title level comes from BatteryState.
 */
package com.zalrelia.podstool.view.customview.airpodsview;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrelia.podstool.R;

import app.battery.BatteryState;
import app.headset.HeadsetInfo;

/**
 * The battery view of a headset with two buds and a case: a level each; the page title shows
 * the lower bud level.
 */
public class ThreeBatteryView extends AbstractBatteryView {

    public ThreeBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTitleLevel(HeadsetInfo info) {
        return BatteryState.ofBuds(info).getBattery();
    }

    @Override
    protected void showLevels(HeadsetInfo info) {
        // Each level is shown as given, NO_BATTERY included, and is formatted by
        // NotificationTexts.formatLevel.
        showLevel(R.id.leftPodText, R.id.leftPodUpdating, info.getLeftBattery(), info.isLeftCharging());
        showLevel(R.id.rightPodText, R.id.rightPodUpdating, info.getRightBattery(), info.isRightCharging());
        showLevel(R.id.podCaseText, R.id.podCaseUpdating, info.getCaseBattery(), info.isCaseCharging());
    }
}
