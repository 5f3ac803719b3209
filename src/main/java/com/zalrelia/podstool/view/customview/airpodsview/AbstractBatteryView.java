/*
 * setCurrentData stores a clone in a volatile field and posts showCurrentData, so the views are
 * always drawn on the UI thread with the value the field holds when the post runs.
 * applyPlayerLayout chooses the visible content child and points title at that page's title view.
 * showCurrentData then fills the title through the subclass's getTitleLevel and the rest through
 * showLevels. Until applyPlayerLayout has run, title is null and only showLevels draws anything.
 */
package com.zalrelia.podstool.view.customview.airpodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.headset.HeadsetInfo;
import app.notification.NotificationTexts;
import app.player.PlayerLayout;
import app.util.DensityUtils;

/**
 * A battery view of the pop-up. Its first child holds one content view per page layout, of which
 * applyPlayerLayout shows one; the rest shows the levels of the data last set. The data may be
 * set from any thread.
 */
public abstract class AbstractBatteryView extends LinearLayout {
    /**
     * Volatile because any thread may write it while the UI thread reads it.
     */
    private volatile HeadsetInfo currentData;
    /**
     * The title view of the page last chosen by applyPlayerLayout. It is null before that and when
     * the page has no title.
     */
    private TextView title;
    /**
     * Kept so that a title chosen later still gets the color set earlier.
     */
    private int titleColor;

    public AbstractBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps a copy, so a later change of the caller's object is seen as new data. */
    public void setCurrentData(HeadsetInfo info) {
        currentData = info == null ? null : (HeadsetInfo) info.clone();
        // Several quick calls post several runs. Each run reads the field when it executes, so
        // they may all show the newest data.
        post(this::showCurrentData);
    }

    public HeadsetInfo getCurrentData() {
        return currentData;
    }

    /**
     * Shows the page's content and hides the others, sizes its player view and places its title
     * above or below the player. A changed selection shows the current data in it at once.
     */
    public void applyPlayerLayout(PlayerLayout layout, boolean changed) {
        ViewGroup contents = (ViewGroup) getChildAt(0);
        for (int i = 0; i < contents.getChildCount(); i++) {
            View child = contents.getChildAt(i);
            // Compares each child's id with the layout's content id; if none matches, every child
            // is hidden.
            child.setVisibility(child.getId() == layout.getContentRes() ? VISIBLE : GONE);
        }
        // A resource id of 0 means the page has no player view.
        View player = layout.getPlayerRes() == 0 ? null : findViewById(layout.getPlayerRes());
        if (player != null) {
            ViewGroup.LayoutParams params = player.getLayoutParams();
            // The sizes are given in dp and converted for the screen density.
            params.width = DensityUtils.dp2px(getContext(), layout.getPlayerWidth());
            params.height = DensityUtils.dp2px(getContext(), layout.getPlayerHeight());
            player.setLayoutParams(params);
        }
        title = layout.getTitleRes() == 0 ? null : (TextView) findViewById(layout.getTitleRes());
        if (title != null) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.getTitleTextSize());
            title.setVisibility(layout.isTitleVisible() ? VISIBLE : GONE);
            title.setTextColor(titleColor);
            ViewGroup content = (ViewGroup) title.getParent();
            // Removing and re-adding the title moves it: index 0 puts it first in its parent, and
            // the child count puts it last.
            content.removeView(title);
            content.addView(title, layout.isTitleAbove() ? 0 : content.getChildCount());
        }
        if (changed) {
            showCurrentData();
        }
    }

    public void setTitleColor(int color) {
        titleColor = color;
        if (title != null) {
            title.setTextColor(color);
        }
    }

    private void showCurrentData() {
        // Read once into a local so a concurrent setCurrentData cannot change the value partway
        // through.
        HeadsetInfo info = currentData;
        if (info == null) {
            return;
        }
        if (title != null) {
            title.setText(NotificationTexts.formatLevel(getTitleLevel(info)));
        }
        showLevels(info);
    }

    /** The level the page's title shows. */
    protected abstract int getTitleLevel(HeadsetInfo info);

    protected abstract void showLevels(HeadsetInfo info);

    /** One level in its text view, with its charging icon shown while it charges. */
    protected final void showLevel(int textId, int chargingId, int level, boolean charging) {
        ((TextView) findViewById(textId)).setText(NotificationTexts.formatLevel(level));
        findViewById(chargingId).setVisibility(charging ? VISIBLE : INVISIBLE);
    }
}
