/*
 * Keeps a full-screen overlay window with the island in it while the service is connected.
 * showIsland adds the window and draws the resting shape. show fills the content from a notice,
 * morphs from the resting shape to the given one and schedules backHome. showHome cancels that
 * schedule and draws the resting shape. The handler and the single backHome runnable form the only
 * timer, so each show, showHome or hideIsland replaces any pending return. Every shape passes
 * through toPixels before the view sees it.
 */
package com.mivorio.dynamicisland.service;

import android.accessibilityservice.AccessibilityService;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.mivorio.dynamicisland.bean.DIParams;
import com.mivorio.dynamicisland.view.DynamicIsland;
import com.mivorio.dynamicisland.view.content.DIBaseContent;

import app.island.IslandSettings;
import app.notice.NotificationBuilder;
import app.notification.NotificationCenter;
import app.util.DensityUtils;
import params.ContentParams;
import state.IslandState;

/**
 * The island overlay. While this accessibility service runs and IslandSettings has the island on,
 * it holds one accessibility overlay window with the DynamicIsland in it. The island rests in the
 * home panel's shape; a notice that NotificationCenter hands it shows in the shape it is given for
 * that shape's display time, then the island rests again. Shapes are stored in dp.
 */
public class MyAccessibilityService extends AccessibilityService {
    /**
     * A main-looper handler, so backHome runs on the UI thread that owns the overlay view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks(backHome) cancels whatever return is
     * pending.
     */
    private final Runnable backHome = this::showHome;
    private WindowManager windowManager;
    /**
     * Null whenever no window is attached; every method that touches the view checks it first.
     */
    private DynamicIsland island;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Registers this service with NotificationCenter; onDestroy detaches it again.
        NotificationCenter.getInstance().attach(this);
        // The island appears here only if the stored setting is on. Otherwise no window exists
        // until showIsland is called.
        if (IslandSettings.getInstance().isOpen()) {
            showIsland();
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        // Removes the window and cancels any pending return before the service detaches and goes
        // away.
        hideIsland();
        NotificationCenter.getInstance().detach(this);
        super.onDestroy();
    }

    /** Adds the island window, once; it passes every touch on to the apps below. */
    public void showIsland() {
        // A second call while a window is attached does nothing, so there is never more than one
        // window.
        if (island != null) {
            return;
        }
        island = new DynamicIsland(this);
        island.setContent(new DIBaseContent(this));
        // FLAG_NOT_FOCUSABLE keeps key input away from the overlay. LAYOUT_IN_SCREEN lets the
        // window cover the status bar area, and TRANSLUCENT keeps everything outside the island
        // body see-through.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // With top-start gravity, the island's pixel x and y count from the top-left corner of the
        // screen.
        lp.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(island, lp);
        // Draws the resting shape at once, before any notice arrives.
        showHome();
    }

    public void hideIsland() {
        // Cancelled first, so no return stays queued once the window is gone.
        handler.removeCallbacks(backHome);
        if (island != null) {
            windowManager.removeView(island);
            // Cleared so a later showIsland can add a fresh window.
            island = null;
        }
    }

    /** The resting shape, with the content hidden. */
    public void showHome() {
        // Cancels any pending return, so an early call and the timed one never both fire.
        handler.removeCallbacks(backHome);
        if (island == null) {
            return;
        }
        DIParams home = toPixels(IslandSettings.getInstance().getHomeParams(this));
        // 0f is the same value show passes when there is no notice.
        island.updateLayout(home, 0f);
        // Start and end are both the resting shape, so there is no morph, only a redraw at rest.
        island.showState(new IslandState(home, home));
    }

    /** Shows the notice (none: an empty island) in the given shape, back to rest after its display time. */
    public void show(DIParams shape, NotificationBuilder notice) {
        if (island == null) {
            return;
        }
        // A newer notice cancels the older one's return, so the timer starts fresh for this
        // notice.
        handler.removeCallbacks(backHome);
        // With no notice, the content params stay as they were. The 0f passed below is the same
        // value showHome uses.
        if (notice != null) {
            island.setContentParams(new ContentParams(notice));
        }
        // The morph always starts from the resting shape, read fresh from settings each time, even
        // while another notice is still showing.
        DIParams home = toPixels(IslandSettings.getInstance().getHomeParams(this));
        DIParams end = toPixels(shape);
        island.updateLayout(end, notice == null ? 0f : 1f);
        island.showState(new IslandState(home, end));
        // The timeout comes from the dp shape and is not scaled. For example, a 3000 ms timeout
        // brings the island back to rest 3 s after the latest show.
        handler.postDelayed(backHome, shape.getTimeoutMillis());
    }

    /**
     * Builds a new params object and leaves the dp input unchanged. Position, size, corner radius
     * and the left, right and bottom paddings go through dp2px. Style and the expanded flag are
     * copied as they are.
     */
    private DIParams toPixels(DIParams dp) {
        DIParams px = new DIParams(dp.getStyle()).setExpanded(dp.isExpanded())
                .setX(DensityUtils.dp2px(this, dp.getX())).setY(DensityUtils.dp2px(this, dp.getY()))
                .setWidth(DensityUtils.dp2px(this, dp.getWidth())).setHeight(DensityUtils.dp2px(this, dp.getHeight()))
                .setCornerRadius(DensityUtils.dp2px(this, dp.getCornerRadius()))
                .setPaddingLeft(DensityUtils.dp2px(this, dp.getPaddingLeft()))
                .setPaddingRight(DensityUtils.dp2px(this, dp.getPaddingRight()))
                .setPaddingBottom(DensityUtils.dp2px(this, dp.getPaddingBottom()));
        // The timeout is a duration, not a length, so it is copied without conversion.
        return px.setTimeoutMillis(dp.getTimeoutMillis());
    }
}
