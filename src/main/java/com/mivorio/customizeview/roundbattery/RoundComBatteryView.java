/*
 * A layout that combines the round gauge with a text label showing the level as a percentage. It
 * inflates both children from a layout resource and forwards battery, drawable and dark-mode calls
 * to the gauge. It then shows or hides the label depending on whether the level equals its own
 * disconnect level.
 */
package com.mivorio.customizeview.roundbattery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import battery.BatteryDisplay;
import battery.BatteryThresholds;

import com.zalrelia.podstool.R;

public class RoundComBatteryView extends ConstraintLayout implements BatteryDisplay{

    public RoundBatteryView batteryView;
    public TextView levelText;
    public BatteryThresholds thresholds;


    public RoundComBatteryView(Context context) {
        super(context);
        initViews();
    }

    public RoundComBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RoundComBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaching to this layout makes the inflated children its own, so the findViewById calls
        // below can resolve them. The layout must contain both ids.
        LayoutInflater.from(getContext()).inflate(R.layout.round_com_battery_view, this, true);
        batteryView = findViewById(R.id.round_battery_view);
        levelText = findViewById(R.id.battery_text);
    }


    /**
     * Without thresholds, a level of -1 counts as disconnected.
     */
    private int getDisconnectBattery(){

        if (thresholds == null) {
            return -1;
        }
        return thresholds.getDisconnectLevel();
    }

    @Override
    public void updateBattery(int level, boolean charging) {

        // The gauge gets the level first and judges disconnection with its own thresholds, which
        // are separate from the ones stored here.
        batteryView.updateBattery(level,charging);

        // With no thresholds, level -1 hides the label, and level 80 shows "80%".
        if (level == getDisconnectBattery()) {
            levelText.setVisibility(GONE);
        }else {
            levelText.setVisibility(VISIBLE);
            levelText.setText(level + "%");

        }
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        batteryView.setDarkMode(darkMode);
    }

    @Override
    public void setDeviceDrawableId(int id) {
        batteryView.setDeviceDrawableId(id);
    }

    /**
     * Stored only on this layout. It affects the label and is not passed to the inner gauge.
     */
    public void setThresholds(BatteryThresholds thresholds) {
        this.thresholds = thresholds;
    }

    @Override
    public void setLightingDrawableId(int id) {
        batteryView.setLightingDrawableId(id);
    }

    /**
     * Colors only the percentage label. The gauge picks its own colors.
     */
    public void setTextColor(int color) {

        levelText.setTextColor(color);
    }
}
