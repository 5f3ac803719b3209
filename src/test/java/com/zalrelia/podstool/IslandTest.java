/*
 * Tests the island overlay that the accessibility service adds as a window, and the settings
 * screen that edits and switches it. Each test builds the service and calls its connect callback
 * itself. overlay then finds the island among the window manager's views. IslandSettings,
 * SettingsStore and HeadsetController are shared singletons, so setUp and tearDown put back the
 * lock flag and controller state that tests change. The service is destroyed after each test so
 * its window cannot carry over into the next one.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorio.customizeview.seekbar.FengSeekBar;
import com.mivorio.dynamicisland.bean.DIParams;
import com.mivorio.dynamicisland.service.MyAccessibilityService;
import com.mivorio.dynamicisland.view.DynamicIsland;
import com.mivorio.dynamicisland.view.setting.DISettingActivity;
import com.mivorio.dynamicisland.view.setting.fragment.AccessibilityDisclosureActivity;
import com.mivorio.dynamicisland.view.setting.fragment.DISettingFragment;
import com.zalrelia.podstool.service.PodsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.headset.HeadsetInfo;
import app.island.IslandSettings;
import app.settings.HeadsetController;
import app.settings.SettingsStore;
import app.util.DensityUtils;
import state.IslandState;

/** The island overlay, run as the system runs its accessibility service, and its settings screen. */
@RunWith(RobolectricTestRunner.class)
public class IslandTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final IslandSettings settings = IslandSettings.getInstance();
    /**
     * Set only by connectService and null in tests that never connect, which is why tearDown
     * checks it.
     */
    private ServiceController<MyAccessibilityService> service;

    @Before
    public void setUp() {
        // other tests leave the controller's cached headset name behind
        HeadsetController.getInstance().reset(app);
        // The locked flag is true by default here, which lets the island show names and levels;
        // the unlock test clears it itself.
        SettingsStore.getInstance().setLocked(true);
        // Opening the island before the service connects lets the connect add its window; the
        // switch test closes it first so that no window is added.
        settings.setOpen(true);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        SettingsStore.getInstance().setLocked(false);
        HeadsetController.getInstance().reset(app);
    }

    private void connectService() {
        service = Robolectric.buildService(MyAccessibilityService.class).create();
        // Runs the callback the system calls after binding the service; creating the service does
        // not run it.
        ReflectionHelpers.callInstanceMethod(service.get(), "onServiceConnected");
    }

    private static void enableService(boolean on) {
        // The value names the service as package/class; any other value leaves the service out of
        // the enabled list the settings screen reads.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? "com.zalrelia.podstool/com.mivorio.dynamicisland.service.MyAccessibilityService" : "");
    }

    /** The island window the service holds, or null. */
    private DynamicIsland overlay() {
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));
        DynamicIsland island = null;
        for (View view : windows.getViews()) {
            if (view instanceof DynamicIsland) {
                // Fails on a second island window, so an add without a matching remove is caught.
                assertNull("one island window", island);
                island = (DynamicIsland) view;
                // Each island must be added with the overlay type reserved for accessibility
                // services.
                assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, ((WindowManager.LayoutParams) view.getLayoutParams()).type);
            }
        }
        return island;
    }

    private String text(int id) {
        return ((TextView) overlay().findViewById(id)).getText().toString();
    }

    private int shownWidth() {
        // This is the width the island last set on its content container, in pixels, not a
        // measured size.
        return overlay().contentContainer.getLayoutParams().width;
    }

    /**
     * Settings hold sizes in dp while the island sets pixels, so every expected value goes through
     * the same conversion.
     */
    private int px(int dp) {
        return DensityUtils.dp2px(app, dp);
    }

    private static void idle(long millis) {
        // Advances the paused main-looper clock and runs every task due within that time, such as
        // the delayed return to the rest shape.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theIslandShowsTheDetectedHeadsetThenItsDisconnectAndRests() {
        connectService();
        // The headset service feeds detections into HeadsetController, which drives the island; it
        // is destroyed in finally so a failed assertion does not leave it running.
        ServiceController<PodsService> pods = DetectionTest.runningService();
        try {
            BluetoothDevice device = DetectionTest.connect("AirPods Pro");
            // Once connected but before any advertisement, the island shows the waiting text and
            // hides the level.
            assertEquals(app.getString(R.string.wait_rect_data), text(R.id.tv_title));
            assertEquals(View.GONE, overlay().findViewById(R.id.tv_battery).getVisibility());

            // left 90 (primary), right 70, case unknown, nothing charging
            DetectionTest.advertise(device, 0x004C, DetectionTest.frame(0x79, 0x0F));
            assertEquals("AirPods Pro", text(R.id.tv_title));
            // The island shows a single level, the right bud's 70, not the primary left's 90.
            assertEquals("70%", text(R.id.tv_battery));
            DIParams display = settings.getDisplayParams();
            // With data the island takes the display shape's width and top offset.
            assertEquals(px(display.getWidth()), shownWidth());
            assertEquals(px(display.getY()), (int) overlay().contentContainer.getY());

            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            // The disconnect broadcast reaches the service's receiver, and the idle lets the
            // resulting update run.
            idle(200);
            assertEquals(app.getString(R.string.unconnected), text(R.id.tv_title));
            assertEquals(R.drawable.ic_airpods_disconnect, shadowOf(((ImageView) overlay().findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
            assertEquals(View.GONE, overlay().findViewById(R.id.tv_battery).getVisibility());
            DIParams compact = settings.getCompactParams(app);
            // The disconnected notice uses the compact shape with its content fully opaque.
            assertEquals(px(compact.getWidth()), shownWidth());
            assertEquals(1f, overlay().content.getAlpha(), 0f);

            // Idling exactly the compact shape's timeout is enough for the island to fall back to
            // the home shape with its content faded to zero alpha.
            idle(compact.getTimeoutMillis());
            assertEquals(px(settings.getHomeParams(app).getWidth()), shownWidth());
            assertEquals(0f, overlay().content.getAlpha(), 0f);
        } finally {
            pods.destroy();
        }
    }

    @Test
    public void withoutTheUnlockTheIslandShowsTheUnlockTextAndNoLevel() {
        connectService();
        // With the flag cleared, a connected headset shows the unlock text in place of its name,
        // and no level.
        SettingsStore.getInstance().setLocked(false);
        HeadsetInfo info = new HeadsetInfo();
        info.setLeftBattery(80);
        HeadsetController.getInstance().onHeadsetConnected(app, info);
        assertEquals(app.getString(R.string.unlock_desp), text(R.id.tv_title));
        assertEquals(View.GONE, overlay().findViewById(R.id.tv_battery).getVisibility());
    }

    @Test
    public void aPanelSliderAndSwitchAreStoredAndChangeTheIsland() {
        // An enabled service keeps the screen's controls live instead of sending them through the
        // disclosure dialog.
        enableService(true);
        connectService();
        DISettingActivity screen = Robolectric.buildActivity(DISettingActivity.class).setup().get();
        DISettingFragment pager = (DISettingFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_di_params);
        // The first page of the pager is the headset page, and its views exist once the screen is
        // set up.
        View headsetPage = pager.fragments.get(0).getView();
        int top = settings.getDisplayParams().getY();

        // One tap on the increase icon raises the stored top offset by one dp, and the live island
        // moves by the same amount.
        headsetPage.findViewById(R.id.fsb_top).findViewById(R.id.increase_icon).performClick();
        assertEquals(top + 1, settings.getDisplayParams().getY());
        assertEquals(px(top + 1), (int) overlay().contentContainer.getY());

        // switched small, the headset notice takes the short notice's shape
        headsetPage.findViewById(R.id.sb_panel_switch).performClick();
        // With expanded off, the next connect still shows the level but uses the compact width.
        assertFalse(settings.getDisplayParams().isExpanded());
        HeadsetInfo info = new HeadsetInfo();
        info.setLeftBattery(80);
        HeadsetController.getInstance().onHeadsetConnected(app, info);
        assertEquals("80%", text(R.id.tv_battery));
        assertEquals(px(settings.getCompactParams(app).getWidth()), shownWidth());
    }

    @Test
    public void aTransitionStartsFromTheStartShapeAndASliderShowsItsTitle() {
        DynamicIsland island = new DynamicIsland(app);
        // The animation starts from the start shape. The container is sized at the end shape of
        // 300×40. At time zero its matrix maps the corners (0,0) and (300,40) to (50,0) and
        // (150,20), which is the start's 100×20 box at x 50.
        DIParams start = new DIParams(0).setX(50).setWidth(100);
        start.height = 20;
        DIParams end = new DIParams(0).setWidth(300);
        end.height = 40;
        island.animateTransition(new IslandState(start, end));
        Animation animation = island.contentContainer.getAnimation();
        // Initialize gives the view's end size and a 1000×200 parent so the transformation can be
        // computed without a layout pass.
        animation.initialize(300, 40, 1000, 200);
        animation.setStartTime(0);
        Transformation first = new Transformation();
        animation.getTransformation(0, first);
        float[] corners = {0, 0, 300, 40};
        first.getMatrix().mapPoints(corners);
        assertEquals(50f, corners[0], 0.01f);
        assertEquals(0f, corners[1], 0.01f);
        assertEquals(150f, corners[2], 0.01f);
        assertEquals(20f, corners[3], 0.01f);

        FengSeekBar bar = new FengSeekBar(app, Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Width").build());
        assertEquals("Width", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        // The title comes from the XML attribute; the value text stays empty until a value is set.
        assertEquals("", bar.valueText.getText().toString());
    }

    @Test
    public void theIslandSwitchHoldsTheWindowOnlyWhileOn() {
        settings.setOpen(false);
        enableService(true);
        connectService();
        // With the island closed the connect adds no window; the switch then adds one at the home
        // shape and removes it again when turned off.
        assertNull(overlay());
        DISettingActivity screen = Robolectric.buildActivity(DISettingActivity.class).setup().get();

        screen.findViewById(R.id.sb_switch).performClick();
        assertTrue(settings.isOpen());
        assertEquals(px(settings.getHomeParams(app).getWidth()), shownWidth());
        screen.findViewById(R.id.sb_switch).performClick();
        assertFalse(settings.isOpen());
        assertNull(overlay());
    }

    @Test
    public void withoutTheServiceTheSwitchAndTheButtonAskBeforeTheAccessibilitySettingsOpen() {
        enableService(false);
        DISettingActivity screen = Robolectric.buildActivity(DISettingActivity.class).setup().get();
        // setUp opened the island, yet the screen reports it closed because the service is not
        // enabled.
        assertFalse(settings.isOpen());

        screen.findViewById(R.id.sb_switch).performClick();
        // The switch first shows the disclosure dialog. Its positive button opens the
        // accessibility settings, and the island stays off.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.access_service_description), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(settings.isOpen());

        screen.findViewById(R.id.btn_open_settings).performClick();
        // The button instead opens a disclosure screen and waits for its result.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AccessibilityDisclosureActivity.class.getName(), request.intent.getComponent().getClassName());
        AccessibilityDisclosureActivity disclosure = Robolectric.buildActivity(AccessibilityDisclosureActivity.class, request.intent).setup().get();
        disclosure.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(disclosure).getResultCode());
        // A fresh disclosure is built for the OK path because the first one finished on cancel.
        disclosure = Robolectric.buildActivity(AccessibilityDisclosureActivity.class, request.intent).setup().get();
        disclosure.findViewById(R.id.btn_ok).performClick();
        assertTrue(disclosure.isFinishing());
        // The result is passed with no data, and that is enough for the screen to open the
        // accessibility settings.
        shadowOf(screen).receiveResult(request.intent, shadowOf(disclosure).getResultCode(), null);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
