/*
 * Tests the battery pop-up, MainActivity, against a running headset service whose binder is
 * registered so the activity's bind reaches it. Detections are fed through DetectionTest's connect
 * and advertise helpers. The levels then pass through a BatteryPoller thread before reaching the
 * views, so checks wait with awaitText rather than idling once. SettingsStore, AppSettings and
 * HeadsetController are shared singletons. bindableService sets the stored values the tests rely
 * on, and closeAll destroys the pop-up and service and resets the controller.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrelia.podstool.service.PodsService;
import com.zalrelia.podstool.view.intro.guide.GuideActivity;
import com.zalrelia.podstool.view.main.MainActivity;
import com.zalrelia.podstool.view.setting.setting2.Setting2Activity;
import com.zalrelia.podstool.view.splash.SplashActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import app.battery.BatteryOffsets;
import app.battery.BatteryPoller;
import app.battery.MainIntents;
import app.permission.AlarmPermissionUtils;
import app.settings.AppSettings;
import app.settings.HeadsetController;
import app.settings.SettingsStore;
import app.util.DensityUtils;

/** The battery pop-up, started as the app starts it, with the headset service bound. */
@RunWith(RobolectricTestRunner.class)
public class MainPopupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<PodsService> service;
    /**
     * Tests that close the pop-up themselves set this to null, so closeAll does not destroy it a
     * second time.
     */
    private ActivityController<MainActivity> popup;

    @Before
    public void bindableService() {
        SettingsStore store = SettingsStore.getInstance();
        // Every test starts from the same stored mode and a zero delay; tests that need a timed
        // close set their own delay.
        store.setMode(0);
        store.setAutoOffDelay(0);
        service = DetectionTest.runningService();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PodsService.class), service.get().onBind(null));
    }

    @After
    public void closeAll() {
        if (popup != null) {
            // Pause, stop and destroy follow lifecycle order, as a real close would.
            popup.pause().stop().destroy();
        }
        service.destroy();
        SettingsStore.getInstance().setLocked(false);
        HeadsetController.getInstance().setStatusListener(null);
        HeadsetController.getInstance().reset(app);
    }

    private MainActivity open(Intent intent) {
        popup = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return popup.get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The levels reach the views through the poller's thread, so this waits for it. */
    private static void awaitText(MainActivity activity, int id, String expected) throws InterruptedException {
        // Checks up to 40 times at 50 ms intervals, about two seconds in all. The sleep is real
        // because the poller runs on its own thread. Each round idles the main looper so work
        // posted from that thread runs.
        for (int i = 0; i < 40 && !expected.equals(text(activity, id)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, text(activity, id));
    }

    @Test
    public void fromTheFirstStartThePopupShowsTheFedBatteryAndClosesAfterTheDelay() throws Exception {
        SettingsStore.getInstance().setAutoOffDelay(5);
        // The intent the welcome screen starts after Agree is the one the app builds, so the
        // pop-up opens as it does on a first start.
        Intent intent = shadowOf(FirstStartTest.answerAgreement(R.id.btn_confirm)).getNextStartedActivity();
        MainActivity activity = open(intent);

        DetectionTest.advertise(DetectionTest.connect("AirPods Pro"), 0x004C, DetectionTest.frame(0x79, 0x65));
        awaitText(activity, R.id.leftPodText, "90%");
        assertEquals("70%", text(activity, R.id.rightPodText));
        assertEquals("50%", text(activity, R.id.podCaseText));
        // One frame fills all three levels; only the left updating marker is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.leftPodUpdating).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightPodUpdating).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.podCaseUpdating).getVisibility());
        assertTrue(activity.findViewById(R.id.ll_battery_multi).isShown());
        assertEquals("AirPods Pro", text(activity, R.id.tv_airpods_name));
        assertTrue(text(activity, R.id.tv_refresh_time).startsWith(activity.getString(R.string.refresh_time)));

        // The delay set above is 5 s, so after 4 s the pop-up is still open and the fifth second
        // finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    /** A headset of another model than the stored one switches the pop-up to that model's battery view. */
    @Test
    public void aOneBatteryHeadsetSwitchesToTheSingleBatteryView() throws Exception {
        SettingsStore.getInstance().setReportedModel(0);
        MainActivity activity = open(new Intent(app, MainActivity.class));
        assertTrue(activity.findViewById(R.id.ll_battery_multi).isShown());
        int[] frame = DetectionTest.frame(0xF8, 0x1F);
        // Element 3 of the frame is set to 10, and the last assertion shows the pop-up then stores
        // 10 as the reported model.
        frame[3] = 10;
        DetectionTest.advertise(DetectionTest.connect("Beats Solo"), 0x004C, frame);
        awaitText(activity, R.id.tv_battery, "80%");
        // The single view shows its one level, its image and one video content, while the
        // three-battery block is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_single).getVisibility());
        assertTrue(activity.findViewById(R.id.video_onboarding_player_content_s0_d6).isShown());
        assertFalse(activity.findViewById(R.id.ll_battery_multi).isShown());
        assertEquals(10, SettingsStore.getInstance().getReportedModel());
    }

    /** A switch to the three battery view while the pop-up runs moves polling to that view; closing ends every poller. */
    @Test
    public void aSwitchFromTheSingleBatteryViewLeavesNoPollerBehind() throws Exception {
        SettingsStore.getInstance().setReportedModel(10);
        MainActivity activity = open(new Intent(app, MainActivity.class));
        DetectionTest.advertise(DetectionTest.connect("AirPods Pro"), 0x004C, DetectionTest.frame(0x79, 0x65));
        awaitText(activity, R.id.leftPodText, "90%");
        // After the switch, no running poller is attached to the single view and one is attached
        // to the three-battery view.
        assertFalse(polled(activity.findViewById(R.id.ll_battery_single)));
        assertTrue(polled(activity.findViewById(R.id.ll_battery_multi)));
        popup.pause().stop().destroy();
        popup = null;
        // Pollers are picked from all live threads by type and by their view's context, so only
        // this pop-up's threads are checked. Each must end within 2 s of the destroy.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof BatteryPoller && ((BatteryPoller) thread).batteryView.getContext() == activity) {
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
        }
    }

    private static boolean polled(View view) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // isRunning separates a poller that is still polling from one that is stopped but
            // whose thread is still alive.
            if (thread instanceof BatteryPoller && ((BatteryPoller) thread).batteryView == view && ((BatteryPoller) thread).isRunning()) {
                return true;
            }
        }
        return false;
    }

    /** A poller stopped before its thread got going still ends. */
    @Test
    public void aPollerStoppedRightAfterItsStartEnds() throws Exception {
        MainActivity activity = open(new Intent(app, MainActivity.class));
        BatteryPoller poller = new BatteryPoller(activity.findViewById(R.id.ll_battery_multi));
        // The stop comes before the thread may have run even once, and it must still end instead
        // of looping.
        poller.startPolling();
        poller.stopPolling();
        poller.join(2000);
        assertFalse(poller.isAlive());
    }

    @Test
    public void aHeadsetConnectOpensThePopupThatASecondStartReuses() throws Exception {
        AppSettings.getInstance().setHasShowAgreement(true);
        AppSettings.getInstance().setExcludeFromRecents(false);
        SettingsStore.getInstance().setPopupEnabled(true);
        // With the agreement accepted and the pop-up enabled, a connect starts the splash from the
        // application context, and the splash starts the pop-up.
        HeadsetController.getInstance().onConnected(app, null, true);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Intent intent = shadowOf(Robolectric.buildActivity(SplashActivity.class, splash).setup().get()).getNextStartedActivity();
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Only these three flags are compared. Clear-top and single-top must be set;
        // exclude-from-recents must be absent because that setting is off here.
        assertEquals(reuse, intent.getFlags() & (reuse | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
        MainActivity activity = open(intent);

        DetectionTest.advertise(DetectionTest.connect("AirPods Pro"), 0x004C, DetectionTest.frame(0x79, 0x65));
        awaitText(activity, R.id.leftPodText, "90%");
        // the stored "hide from recents" keeps the next start out of the recent apps
        AppSettings.getInstance().setExcludeFromRecents(true);
        Intent again = MainIntents.createMainIntent(activity);
        assertEquals(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, again.getFlags() & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The second start is delivered to the same instance, which takes the new intent, keeps
        // the levels it shows and stays open.
        popup.pause().newIntent(again).resume();
        assertSame(again, activity.getIntent());
        assertEquals("90%", text(activity, R.id.leftPodText));
        assertFalse(activity.isFinishing());
    }

    /** With the unlock, the record flag and the location permission, each fix is stored under the connected headset. */
    @Test
    public void whileItIsOpenThePopupRecordsTheConnectedHeadsetsPlaceOnlyWithTheRecordFlag() throws Exception {
        // The locked flag, the fine-location grant and an enabled GPS provider are shared by both
        // opens, so only the record flag differs between them.
        SettingsStore.getInstance().setLocked(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        String address = DetectionTest.connect("AirPods Pro").getAddress();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8566);
        fix.setLongitude(2.3522);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());

        AppSettings.getInstance().setRecordLocation(false);
        open(new Intent(app, MainActivity.class));
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag off, nothing is recorded; the pop-up is closed so the next open registers
        // for updates afresh.
        assertTrue(AlarmPermissionUtils.getLocationRecords().isEmpty());
        popup.pause().stop().destroy();

        AppSettings.getInstance().setRecordLocation(true);
        open(new Intent(app, MainActivity.class));
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Records are keyed by the headset's address, and each is a JSON string with a latitude
        // field.
        assertEquals(48.8566, new JSONObject(AlarmPermissionUtils.getLocationRecords().get(address)).getDouble("latitude"), 1e-9);
    }

    @Test
    public void theStoredStyleSizesPlacesAndShapesItsWindow() {
        SettingsStore store = SettingsStore.getInstance();
        store.setPopupWidth(0);
        store.setPopupOffset(0);
        AppSettings.getInstance().setPopupCornerRadius(0);
        AppSettings.getInstance().setNameAlignment(0);
        WindowManager.LayoutParams plain = new WindowManager.LayoutParams();
        // copyFrom keeps a snapshot of the default attributes before the pop-up is destroyed.
        plain.copyFrom(open(new Intent(app, MainActivity.class)).getWindow().getAttributes());
        popup.pause().stop().destroy();

        store.setPopupWidth(12);
        store.setPopupOffset(30);
        AppSettings.getInstance().setPopupCornerRadius(7);
        AppSettings.getInstance().setNameAlignment(1);
        MainActivity activity = open(new Intent(app, MainActivity.class));
        WindowManager.LayoutParams styled = activity.getWindow().getAttributes();
        // The styled width and y equal the defaults plus the BatteryOffsets values for 12 and 30,
        // so the offsets add to the default rather than replace it.
        assertEquals(plain.width + BatteryOffsets.getWidthOffset(activity, 12), styled.width);
        assertEquals(plain.y + BatteryOffsets.getTopOffset(activity, 30), styled.y);
        GradientDrawable background = (GradientDrawable) activity.findViewById(R.id.ll_content).getBackground();
        // The stored value 7 gives a 27 dp corner radius, checked to within half a pixel.
        assertEquals(DensityUtils.dp2px(activity, 27), background.getCornerRadius(), 0.5f);
        // Only the horizontal gravity bits are compared.
        assertEquals(Gravity.LEFT, ((TextView) activity.findViewById(R.id.tv_airpods_name)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void theSettingsButtonsOpenTheSettingsHome() {
        MainActivity activity = open(new Intent(app, MainActivity.class));
        for (int button : new int[]{R.id.btn_setting, R.id.btn_setting_2}) {
            // The queue is cleared before each tap, so a start left from setup or from the
            // previous tap is not read.
            shadowOf(app).clearNextStartedActivities();
            activity.findViewById(button).performClick();
            assertEquals(Setting2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withoutTheBluetoothPermissionThePopupStartsTheGuideAndTheService() {
        // With both Bluetooth permissions denied, the pop-up starts the guide screen and still
        // starts the headset service.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app).clearNextStartedActivities();
        open(new Intent(app, MainActivity.class));
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PodsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** The pages of models 21 and 32 colour the pop-up and their titles apart, and model 32's title is in its own content. */
    @Test
    public void eachVideoPageKeepsItsTitleReadable() {
        // Each pair is a stored mode and the title view expected to show for it.
        int[][] pages = {{21, R.id.video_onboarding_player_title_s1_d2}, {32, R.id.video_onboarding_player_title_s1_d1}};
        for (int[] page : pages) {
            SettingsStore.getInstance().setMode(page[0]);
            MainActivity activity = open(new Intent(app, MainActivity.class));
            TextView title = activity.findViewById(page[1]);
            assertTrue(title.isShown());
            int background = ((GradientDrawable) activity.findViewById(R.id.ll_content).getBackground()).getColor().getDefaultColor();
            assertEquals(activity.getColor(R.color.onboarding_type_a_background), background);
            // The title colour must differ from the background colour the two pages share.
            assertNotEquals(background, title.getCurrentTextColor());
            popup.pause().stop().destroy();
            // Set to null after a manual close so closeAll skips this pop-up.
            popup = null;
        }
    }
}
