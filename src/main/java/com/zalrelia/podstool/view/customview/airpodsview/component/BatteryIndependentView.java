/*
 * Draws a battery indicator by holding the last battery level, charging flag, dark flag and fill
 * flag and handing them to a BatteryRenderer on every draw pass. Callers push new state through
 * setBatteryState or updateState, which store the values and schedule a redraw. setPosition moves
 * the renderer's drawing origin and schedules a redraw in the same way.
 */
package com.zalrelia.podstool.view.customview.airpodsview.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import render.BatteryRenderer;

import geometry.Offset;

import app.util.DensityUtils;

@RemoteViews.RemoteView
public class BatteryIndependentView extends View {

    public BatteryRenderer renderer;
    public int batteryLevel = 0;
    public boolean charging = false;
    public boolean dark;
    public Context context;
    public boolean showFill;

    public BatteryIndependentView(Context context) {
        super(context);
        initRenderer(context);
    }

    public BatteryIndependentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer(context);
    }

    public BatteryIndependentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenderer(context);
    }

    public BatteryIndependentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRenderer(context);
    }

    /**
     * Every constructor ends here, so renderer is set before any draw or setPosition call. The
     * starting origin is 0 across and the DensityUtils.dp2px value of 7 dp down, and the size is
     * the dp2px value of 50 dp.
     */
    public final void initRenderer(Context context) {
        this.context=context;
        renderer = new BatteryRenderer(context);
        renderer.setPosition(new Offset(
                0, DensityUtils.dp2px(this.context, 7.0F)
        ));
        renderer.setSize(DensityUtils.dp2px(context, 50.0F));
    }

    /**
     * Through this entry point showFill is always true.
     */
    public void setBatteryState(int batteryLevel, boolean charging, boolean dark) {
        updateState(batteryLevel, charging, dark, true);
    }

    public void updateState(
            int batteryLevel,
            boolean charging,
            boolean dark,
            boolean showFill
    ) {
        this.batteryLevel = batteryLevel;
        this.charging = charging;
        this.dark = dark;
        this.showFill = showFill;
        // postInvalidate only schedules the redraw, so this may be called off the main thread;
        // writing the public fields directly does not schedule one.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.draw(canvas, batteryLevel, charging, dark, showFill);
    }



    public void setPosition(Offset position) {
        renderer.setPosition(position);
        postInvalidate();
    }
}
