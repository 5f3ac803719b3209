/*
 * Checks that TestActivity's light and dark buttons set AppCompat's global default night mode, and
 * that its send button posts notification 1 with a changing small icon. Because night mode is
 * global and would recreate leftover screens, the test clears AppCompat's list of earlier screens
 * first and restores follow-system afterwards.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.zalrelia.podstool.test.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

    @Before
    public void startAlone() throws Exception {
        SettingsHomeTest.forgetEarlierTestsScreens();
    }

    @After
    public void followSystemAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void themeButtonsSetTheirModeAndSendPostsTheIcons() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        screen.findViewById(R.id.buttonLight).performClick();
        // Each button sets the global mode at once; no idle is needed before reading it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        screen.findViewById(R.id.buttonDark).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each send re-posts notification id 1, replacing the last one. The first press shows
        // ic_stat_tmp and the second notice_battery_0, so the icon depends on how many sends came
        // before.
        screen.findViewById(R.id.btnSend).performClick();
        assertEquals(R.drawable.ic_stat_tmp, shadowOf(manager).getNotification(1).getSmallIcon().getResId());
        screen.findViewById(R.id.btnSend).performClick();
        assertEquals(R.drawable.notice_battery_0, shadowOf(manager).getNotification(1).getSmallIcon().getResId());
    }
}
