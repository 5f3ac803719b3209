/*
 * Turns an activity's window into a panel the user drags up and down. A one-shot layout listener
 * reads the window's layout params, adds the width offset and centres the window vertically with
 * the user's offset. A touch listener on the anchor view then moves the window as the finger
 * drags. Releasing after dragging down at least half the anchor's height finishes the activity;
 * any other release springs the window back to its resting y. Every move writes the shared
 * layoutParams and pushes them through updateLayout. layoutParams and decorView stay null until
 * the first layout pass.
 */
package app.floatwindow;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zalrelia.podstool.R;

import app.settings.SettingsStore;

import app.battery.BatteryOffsets;

import app.util.DensityUtils;

public class FloatWindow implements Resumable {

    public String tag = FloatWindow.class.getSimpleName();

    public Activity activity;

    public View decorView;

    /** View that is touched */
    public View anchorView;

    /**
     * Last popup offset read from SettingsStore; onResume compares it with the stored value to
     * decide whether a relayout is needed.
     */
    public int offsetSetting;

    public int widthSetting;

    public WindowManager.LayoutParams layoutParams;

    /**
     * Raw screen y at ACTION_DOWN; the drag delta is touchY minus this, so a positive delta means
     * the finger moved down.
     */
    public float touchDownY;

    public float touchY;

    /**
     * Vertically centred y before the user's offset is added: half the display height minus half
     * the window height minus marginPx.
     */
    public int initialY;

    /** Current y in layoutParams */
    public int layoutY;

    /** Current drag offset relative to layoutY */
    public int dragDistance;

    public int contentHeight;

    public int displayHeight;

    // Curve parameters
    public int amplitude;

    public double curveFactor;

    public Spring spring;

    /**
     * Window width as first read from layoutParams; width offsets are always added to this base,
     * so repeated onResume calls do not stack them.
     */
    public int widthBase;

    /**
     * Window height captured on the first settings change seen by onResume; zero means it has not
     * been captured yet.
     */
    public int savedHeight = 0;

    public int savedOffset = 0;

    /**
     * Replaced in init by a density-scaled value, so 10 here is never used as pixels.
     */
    public int marginPx = 10;


    public FloatWindow(Activity activity, View view) {
        this.activity = activity;
        anchorView = view;
        init();
    }

    /**
     * Maps the drag distance to a window offset; upward drags are damped along a sine curve.
     */
    public final int computeOffset(float delta) {
        // Downward drags pass through unchanged, while upward drags follow a sine curve. With
        // contentHeight 300, amplitude is 200 and curveFactor is pi/1200, so a 600 px upward drag
        // gives sin(-pi/2) * 200 = -200.
        if (delta <= 0) {
            return (int) (amplitude * Math.sin(curveFactor * delta));
        }
        return (int) delta;
    }

    public final void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Devices on API level R or later get a 30dp margin; older ones get 10dp.
            marginPx = DensityUtils.dp2px(activity, 30.0F);
        } else {
            marginPx = DensityUtils.dp2px(activity, 10.0F);
        }

        spring = SpringSystem.create().createSpring();
        // Rebound's SpringConfig takes tension then friction.
        SpringConfig config = new SpringConfig(100, 15);
        spring.setSpringConfig(config);

        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregistered at once so measuring and positioning run only on the first layout
                // pass.
                anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Measure content height
                contentHeight = anchorView.getMeasuredHeight();

                decorView = activity.getWindow().getDecorView();
                layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();

                widthBase = layoutParams.width;

                widthSetting = SettingsStore.getInstance().getPopupWidth();
                offsetSetting = SettingsStore.getInstance().getPopupOffset();

                // width
                layoutParams.width = widthBase + BatteryOffsets.getWidthOffset(activity, widthSetting);

                // y
                int topBase = BatteryOffsets.getTopOffset(activity, offsetSetting);
                DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(activity);
                displayHeight = displayMetrics.heightPixels;
                // For example, a 2000 px display, a 600 px window and a 90 px margin give 1000 -
                // 300 - 90 = 610.
                initialY = displayHeight / 2 - layoutParams.height / 2 - marginPx;
                layoutY = initialY + topBase;
                layoutParams.y = layoutY;

                updateLayout();

                // curve params init
                updateDragMetrics();
            }
        });

        anchorView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true below consumes ACTION_DOWN, which keeps MOVE and UP events
                // arriving at this listener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getRawY();
                        touchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchY = event.getRawY();
                        applyDrag();
                        break;
                    case MotionEvent.ACTION_UP:
                        // touchY is not refreshed on ACTION_UP, so this reapplies the position
                        // from the last MOVE event.
                        applyDrag();
                        if (isPastHalf()) {
                            activity.finish();
                            activity.overridePendingTransition(R.anim.scale_fade_in, R.anim.scale_fade_out);
                        } else {
                            // The spring runs from 0 to dragDistance, and each update subtracts
                            // that value, so the window travels from its dragged y back to
                            // layoutY. The listener removes itself at rest, so each release
                            // attaches a fresh one.
                            spring.addListener(new SimpleSpringListener() {
                                @Override
                                public void onSpringAtRest(Spring spring) {
                                    super.onSpringAtRest(spring);
                                    spring.removeAllListeners();
                                    // Snaps to the exact resting y, since the last update's int
                                    // cast may be a pixel off.
                                    moveTo(layoutY);
                                }

                                @Override
                                public void onSpringUpdate(Spring spring) {
                                    float value = (float) spring.getCurrentValue();
                                    int layoutValue = (int) (layoutY + dragDistance - value);
                                    moveTo(layoutValue);
                                }
                            });
                            spring.setCurrentValue(0);
                            spring.setEndValue(dragDistance);
                        }
                        break;
                }
                return true;
            }

        });
    }

    public final void updateDragMetrics() {
        // Upward travel peaks at two thirds of the content height. curveFactor makes the sine
        // reach its peak at a drag of twice the content height.
        amplitude = contentHeight * 2 / 3;
        double dragRange = contentHeight * 4.0;
        curveFactor = Math.PI / 2 / (dragRange / 2.0);
    }

    public final boolean isPastHalf() {
        // Only downward drags can pass this test, because computeOffset returns a value of zero or
        // less for upward drags.
        return dragDistance >= anchorView.getHeight() / 2;
    }

    public final void moveTo(int targetLayoutY) {
        layoutParams.y = targetLayoutY;
        updateLayout();
    }

    public final void updateLayout() {
        try {
            activity.getWindowManager().updateViewLayout(decorView, layoutParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // process drag
    public final void applyDrag() {
        dragDistance = computeOffset(touchY - touchDownY);
        layoutParams.y = layoutY + dragDistance;
        updateLayout();
    }

    @Override
    public void onResume() {
        // refresh widthSetting / offsetSetting
        int newWidth = SettingsStore.getInstance().getPopupWidth();
        int newOffset = SettingsStore.getInstance().getPopupOffset();
        // A null layoutParams means the first layout pass has not run yet, so there is nothing to
        // update.
        if (layoutParams != null && (widthSetting != newWidth || offsetSetting != newOffset)) {
            widthSetting = newWidth;
            offsetSetting = newOffset;

            // The height is captured once and then restored on every later settings change, so the
            // centring below uses a stable height.
            if (savedHeight == 0) savedHeight = layoutParams.height;
            // height
            layoutParams.height = savedHeight;

            // width
            layoutParams.width = widthBase + BatteryOffsets.getWidthOffset(activity, widthSetting);

            // y
            initialY = displayHeight / 2 - layoutParams.height / 2 - marginPx;
            layoutY = initialY + BatteryOffsets.getTopOffset(activity, offsetSetting);
            layoutParams.y = layoutY;
            updateLayout();
        }
    }
}
