/*
 * Checks three shared helpers one at a time. It covers DialogWindows' vertical offset and status
 * bar colour on an activity window, EdgeInsetsHelper reading the secure navigation_mode setting,
 * and CountdownTimer's tick and finish callbacks. The timer runs on its own thread, so the test
 * joins that thread and idles the main looper before reading the events.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.support.util.CountdownTimer;
import app.support.util.EdgeInsetsHelper;
import app.util.DialogWindows;

/** The window, inset and timer helpers that the screens share. */
@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    @Test
    public void dialogWindowsTakeTheOffsetAndTheColourResource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogWindows.setDialogSizeWithOffset(activity, true, true, 0);
        // The y for offset 0 is the baseline. Only the difference is checked: an offset of 40
        // lowers y by exactly 40.
        int centred = activity.getWindow().getAttributes().y;
        DialogWindows.setDialogSizeWithOffset(activity, true, true, 40);
        assertEquals(centred - 40, activity.getWindow().getAttributes().y);

        DialogWindows.setStatusBarColor(activity, R.color.black);
        // The colour is passed as a resource id and must be resolved to the same value getColor
        // returns.
        assertEquals(activity.getColor(R.color.black), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void gestureNavigationIsModeTwo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // navigation_mode 2 counts as gesture navigation; 0 does not.
        Settings.Secure.putInt(activity.getContentResolver(), "navigation_mode", 2);
        assertTrue(EdgeInsetsHelper.hasGestureNavigation(activity));
        Settings.Secure.putInt(activity.getContentResolver(), "navigation_mode", 0);
        assertFalse(EdgeInsetsHelper.hasGestureNavigation(activity));
    }

    @Test
    public void theTimerTicksWhileCountingAndFinishesOnceAtTheEnd() throws InterruptedException {
        List<String> events = new ArrayList<>();
        // With 3 as the count, the listener must get exactly two ticks and then one onFinish(3),
        // never a third tick.
        CountdownTimer timer = new CountdownTimer(5, 3);
        timer.setListener(new CountdownTimer.TimerListener() {
            @Override
            public void onTick(int index) {
                events.add("tick");
            }

            @Override
            public void onFinish(int maxCount) {
                events.add("finish " + maxCount);
            }
        });
        timer.start();
        // join waits for the timer thread to end; the idle then runs anything it posted to the
        // main looper before the events are compared.
        timer.thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("tick", "tick", "finish 3"), events);
    }
}
