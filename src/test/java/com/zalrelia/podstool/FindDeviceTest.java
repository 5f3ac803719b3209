/*
 * Tests FindDeviceActivity, the screen that lists bonded headsets with where each was last seen.
 * Setup bonds two headsets, grants Bluetooth connect, turns GPS on and stores one location record,
 * keyed by the first address, in the AppSettings device label JSON. Tests open the screen with or
 * without location permission. They then check list statuses, the map marker, location recording
 * while a headset is connected, the left/right ring player, button icons and font scaling, and the
 * warning and permission flow. closeScreen tears down any open screen and resets the singleton
 * device and lock state so tests stay independent.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.location.view.FindDeviceActivity;
import com.zalrelia.podstool.view.customview.button.checkablebutton.CheckableButton;
import com.zalrelia.podstool.view.base.warn.WarnActivity;
import com.zalrelia.podstool.view.base.warn.WarnData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import app.permission.AlarmPermissionUtils;
import app.settings.AppSettings;
import app.settings.HeadsetController;
import app.settings.SettingsStore;

/** The find-headset screen, started by its intent by an unlocked user, with two bonded headsets. */
@RunWith(RobolectricTestRunner.class)
public class FindDeviceTest {
    /**
     * Only SEEN gets a stored location record; NEVER_SEEN has none and shows the unknown-location
     * text.
     */
    private static final String SEEN = "AA:BB:CC:DD:EE:01";
    private static final String NEVER_SEEN = "AA:BB:CC:DD:EE:02";
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = app.getSystemService(LocationManager.class);
    private BluetoothDevice seen;
    private ActivityController<FindDeviceActivity> screen;

    @Before
    public void twoBondedHeadsets() throws Exception {
        SettingsStore.getInstance().setLocked(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        seen = adapter.getRemoteDevice(SEEN);
        shadowOf(seen).setName("AirPods Pro");
        BluetoothDevice neverSeen = adapter.getRemoteDevice(NEVER_SEEN);
        shadowOf(neverSeen).setName("AirPods");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(seen, neverSeen)));
        // Recorded 26 hours ago, which the list shows as 1 d ago. The record object is stored as a
        // string value inside the outer JSON keyed by address.
        JSONObject record = new JSONObject().put("latitude", 52.52).put("longitude", 13.405).put("accuracy", 30)
                .put("recordTime", System.currentTimeMillis() - 26 * 3600_000L).put("deviceTypeFlg", 2);
        AppSettings.getInstance().setDeviceLabel(new JSONObject().put(SEEN, record.toString()).toString());
    }

    @After
    public void closeScreen() {
        // Null when a test has already closed the screen itself.
        if (screen != null) screen.pause().stop().destroy();
        HeadsetController.getInstance().setDevice(null);
        SettingsStore.getInstance().setLocked(false);
    }

    private FindDeviceActivity open(boolean locationGranted) {
        if (locationGranted) {
            // Both fine and coarse location are granted; without them the screen starts the
            // warning flow instead.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        screen = Robolectric.buildActivity(FindDeviceActivity.class, new Intent(app, FindDeviceActivity.class)).setup();
        // Idle the main looper so work the activity posted during setup runs before assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private static View row(Activity screen, String name) {
        // Only rows currently laid out as children are searched; with two headsets both are
        // present. A missing name fails the test.
        RecyclerView list = screen.findViewById(R.id.rv_device_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }

    private void fix(double latitude, double longitude) {
        // A GPS fix stamped with the current wall and elapsed times and 12 m accuracy, delivered
        // through the shadow manager and then the main looper.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(12);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View button) {
        // Sends a lone ACTION_UP at 0,0 rather than a click, because the channel buttons are
        // driven here through touch dispatch and performClick sends no touch event.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void listsBondedHeadsetsWithLastSeenAndShowsTheChosenOneOnTheMap() {
        FindDeviceActivity screen = open(true);
        View seenRow = row(screen, "AirPods Pro");
        assertEquals("1 d ago", status(seenRow));
        assertEquals(screen.getString(R.string.unknown_location), status(row(screen, "AirPods")));

        // Clicking a row that has a record moves the marker to its stored coordinates and swaps
        // the device icon for the map.
        seenRow.performClick();
        assertEquals(52.52, screen.mapView.getMarker().getLatitude(), 1e-9);
        assertEquals(13.405, screen.mapView.getMarker().getLongitude(), 1e-9);
        assertEquals(View.VISIBLE, screen.mapView.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_device_icon).getVisibility());
        // a headset with no stored place shows its picture instead of the map
        row(screen, "AirPods").performClick();
        assertEquals(View.GONE, screen.mapView.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_device_icon).getVisibility());
        // the record-location switch is the stored r_l flag
        screen.findViewById(R.id.cb_record_location).performClick();
        assertFalse(AppSettings.getInstance().isRecordLocation());
    }

    @Test
    public void aFixWhileAHeadsetIsConnectedIsRecordedUnderItsAddressUntilTheScreenGoes() throws Exception {
        // The device is set before opening, so the screen lists it as connected and records fixes
        // under its address.
        HeadsetController.getInstance().setDevice(seen);
        FindDeviceActivity screen = open(true);
        assertEquals(screen.getString(R.string.connected), status(row(screen, "AirPods Pro")));

        fix(48.8566, 2.3522);
        // Records map an address to a JSON string; the fix is saved under SEEN only.
        JSONObject stored = new JSONObject(AlarmPermissionUtils.getLocationRecords().get(SEEN));
        assertEquals(48.8566, stored.getDouble("latitude"), 1e-9);
        assertEquals(2.3522, stored.getDouble("longitude"), 1e-9);
        assertEquals(48.8566, screen.mapView.getMarker().getLatitude(), 1e-9);
        assertNull(AlarmPermissionUtils.getLocationRecords().get(NEVER_SEEN));

        // After the screen is destroyed and 10 s pass, a new fix no longer overwrites the record,
        // so recording lasts only while the screen is open.
        this.screen.pause().stop().destroy();
        this.screen = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        fix(40.0, 3.0);
        stored = new JSONObject(AlarmPermissionUtils.getLocationRecords().get(SEEN));
        assertEquals(48.8566, stored.getDouble("latitude"), 1e-9);
    }

    @Test
    public void ringPlaysAndStopsAndTheChannelButtonsMuteLeftOrRight() {
        // Every data source reports a 600 ms duration with no preparation delay, so the ring
        // player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        FindDeviceActivity screen = open(true);
        View left = screen.findViewById(R.id.btn_play_left);
        View right = screen.findViewById(R.id.btn_play_right);
        // a mute chosen before ringing is applied when it starts
        tap(left);
        screen.findViewById(R.id.btn_play).performClick();
        ShadowMediaPlayer player = shadowOf(screen.ringtone.player);
        assertTrue(screen.ringtone.player.isPlaying());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_pause).getVisibility());
        // With left muted, the left volume is 0 and the right stays at full volume 1.
        assertEquals(0f, player.getLeftVolume(), 0f);
        assertEquals(1f, player.getRightVolume(), 0f);

        // Tapping right unmutes left and mutes right, so at most one channel is muted; tapping
        // right again restores it.
        tap(right);
        assertEquals(1f, player.getLeftVolume(), 0f);
        assertEquals(0f, player.getRightVolume(), 0f);
        tap(right);
        assertEquals(1f, player.getRightVolume(), 0f);

        // Pause ends the player, leaving it in the END state rather than paused.
        screen.findViewById(R.id.btn_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_play).getVisibility());
    }

    @Test
    public void theButtonsShowTheIconOfTheirStateAndTheirTextAtTheUsersFontSize() {
        // Font scale 1.5 multiplies the 14 sp size, so the expected pixel size comes from
        // applyDimension; the 0.5 px tolerance absorbs rounding.
        RuntimeEnvironment.setFontScale(1.5f);
        FindDeviceActivity screen = open(true);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, screen.getResources().getDisplayMetrics());
        assertEquals(textSize, ((TextView) screen.findViewById(R.id.btn_play).findViewById(R.id.iconBtnTxt)).getTextSize(), 0.5f);
        assertEquals(textSize, ((TextView) screen.findViewById(R.id.btn_play_left).findViewById(R.id.iconBtnTxt)).getTextSize(), 0.5f);

        for (String type : new String[]{"0", "1"}) {
            // Both Type values are built from attributes in code; onFinishInflate is called by
            // hand because the button is not inflated from XML.
            CheckableButton button = new CheckableButton(screen, Robolectric.buildAttributeSet().addAttribute(R.attr.Type, type)
                    .addAttribute(R.attr.IconCheckedId, "@drawable/icon_play").addAttribute(R.attr.IconUncheckId, "@drawable/icon_pause").build());
            button.onFinishInflate();
            ImageView icon = button.findViewById(R.id.imageView8);
            // Unchecked, the button shows IconUncheckId, and toggle switches it to IconCheckedId.
            assertEquals(R.drawable.icon_pause, shadowOf(icon.getDrawable()).getCreatedFromResId());
            button.toggle();
            assertEquals(R.drawable.icon_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void withoutThePermissionTheWarningShowsAndDecliningSaysWhy() {
        FindDeviceActivity screen = open(false);
        // Without location permission the screen starts WarnActivity for a result. The content is
        // the not-enabled text, then one numbered item after the marker 1、, ending in a newline.
        ShadowActivity.IntentForResult warn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WarnActivity.class.getName(), warn.intent.getComponent().getClassName());
        WarnData data = (WarnData) warn.intent.getSerializableExtra("warn_data");
        assertEquals(screen.getString(R.string.permissions_not_enabled) + "1、" + screen.getString(R.string.open_locations) + "\n",
                data.getContent());

        // RESULT_CANCEL in the returned extra means the user declined, so a toast explains and no
        // further activity starts.
        shadowOf(screen).receiveResult(warn.intent, Activity.RESULT_OK, new Intent().putExtra(WarnActivity.KEY_RESULT, WarnActivity.RESULT_CANCEL));
        assertEquals(screen.getString(R.string.position_permissions_and_position), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void confirmingAsksTheSystemAndAGrantWithLocationOffLeadsToTheSettingsWarning() {
        // Location services are off while the permission is missing, so a grant alone cannot
        // finish the flow.
        shadowOf(locationManager).setLocationEnabled(false);
        FindDeviceActivity screen = open(false);
        ShadowActivity.IntentForResult warn = shadowOf(screen).getNextStartedActivityForResult();
        // Confirming makes the screen request the runtime permissions from the system.
        shadowOf(screen).receiveResult(warn.intent, Activity.RESULT_OK, new Intent().putExtra(WarnActivity.KEY_RESULT, WarnActivity.RESULT_CONFIRM));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both zeros are PERMISSION_GRANTED. With location still off, the screen follows with a
        // second warning pointing to the location settings.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        ShadowActivity.IntentForResult settingsWarn = shadowOf(screen).getNextStartedActivityForResult();
        WarnData data = (WarnData) settingsWarn.intent.getSerializableExtra("warn_data");
        assertEquals(screen.getString(R.string.position_settings_open_position_permissions2), data.getContent());
        // declining to turn location on says it is not enabled
        shadowOf(screen).receiveResult(settingsWarn.intent, Activity.RESULT_OK, new Intent().putExtra(WarnActivity.KEY_RESULT, WarnActivity.RESULT_CANCEL));
        assertEquals(screen.getString(R.string.position_location_permissions_no_permission), ShadowToast.getTextOfLatestToast());
    }
}
