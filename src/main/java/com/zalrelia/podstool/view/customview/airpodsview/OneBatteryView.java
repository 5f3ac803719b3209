/*
 * Both methods pick the same source in the order left, right, case, skipping any side equal to
 * NO_BATTERY, so the title and the single level always agree.
 */
package com.zalrelia.podstool.view.customview.airpodsview;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrelia.podstool.R;

import app.headset.HeadsetInfo;

/**
 * The battery view of a headset with one battery: the first level reported of left, right and
 * case.
 */
public class OneBatteryView extends AbstractBatteryView {

    public OneBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTitleLevel(HeadsetInfo info) {
        if (info.getLeftBattery() != HeadsetInfo.NO_BATTERY) return info.getLeftBattery();
        if (info.getRightBattery() != HeadsetInfo.NO_BATTERY) return info.getRightBattery();
        // The case is the fallback even when it also reports NO_BATTERY. For example, with left
        // missing and right at 80, the view shows 80.
        return info.getCaseBattery();
    }

    @Override
    protected void showLevels(HeadsetInfo info) {
        if (info.getLeftBattery() != HeadsetInfo.NO_BATTERY) {
            // The charging flag is taken from the same side as the level, so the icon matches the
            // number shown.
            showLevel(R.id.tv_battery, R.id.iv_single, info.getLeftBattery(), info.isLeftCharging());
        } else if (info.getRightBattery() != HeadsetInfo.NO_BATTERY) {
            showLevel(R.id.tv_battery, R.id.iv_single, info.getRightBattery(), info.isRightCharging());
        } else {
            showLevel(R.id.tv_battery, R.id.iv_single, info.getCaseBattery(), info.isCaseCharging());
        }
    }
}
