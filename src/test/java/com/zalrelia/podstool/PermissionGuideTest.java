/*
 * Walks the permission guide: first a warning page, then one page for each step PermissionGuide
 * still lists. openFirstPermissionPage confirms the warning and taps OK to reach the first
 * permission page. listsBluetooth asks a fresh PermissionGuide whether a Bluetooth step remains.
 * Permissions are granted on the application shadow, so the guide sees them the next time it
 * checks.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.zalrelia.podstool.view.intro.guide.GuideActivity;
import com.zalrelia.podstool.view.intro.guide.GuideBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.intro.guide.PermissionGuide;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    private static String title(GuideActivity guide) {
        return ((TextView) guide.findViewById(R.id.text_title)).getText().toString();
    }

    /** Opens the guide and goes past its warning page. */
    private static GuideActivity openFirstPermissionPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(guide.getString(R.string.str_warning), title(guide));
        guide.findViewById(R.id.btn_ok).performClick();
        return guide;
    }

    private static boolean listsBluetooth(GuideActivity guide) {
        // A new guide on each call reflects the current grants. The empty callback is enough
        // because only the step list is read.
        for (GuideBean step : new PermissionGuide(guide, () -> { }).getAllSteps()) {
            if (step.getType() == PermissionGuide.TYPE_BLUETOOTH) return true;
        }
        return false;
    }

    @Test
    public void theBluetoothPageComesFirstWhileItsPermissionIsMissing() {
        GuideActivity guide = openFirstPermissionPage();
        assertTrue(listsBluetooth(guide));
        assertEquals(guide.getString(R.string.str_bluetooth_connect), title(guide));
        assertEquals(View.GONE, guide.findViewById(R.id.btn_next_time).getVisibility());
    }

    @Test
    public void grantingBluetoothFinishesItsPage() {
        GuideActivity guide = openFirstPermissionPage();
        // Both the scan and connect permissions must be granted before OK. The tap then moves past
        // the Bluetooth page and drops its step.
        shadowOf(guide.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        guide.findViewById(R.id.btn_ok).performClick();
        assertNotEquals(guide.getString(R.string.str_bluetooth_connect), title(guide));
        assertFalse(listsBluetooth(guide));
    }

    @Test
    public void backOnTheWarningLeavesTheGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void backFromASettingsPageTheGuideStaysOnThePageAndTheManifestDeclaresWhatItAsks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setAutoRevokeWhitelisted(true);
        GuideActivity guide = openFirstPermissionPage();
        assertEquals(guide.getString(R.string.str_notification_app), title(guide));
        guide.findViewById(R.id.btn_ok).performClick();
        Intent settings = shadowOf(guide).getNextStartedActivity();
        shadowOf(guide).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Null means the canceled result neither reopened settings nor moved to another screen.
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertEquals(guide.getString(R.string.str_notification_app), title(guide));

        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        Manifest.permission.SCHEDULE_EXACT_ALARM)));
    }
}
