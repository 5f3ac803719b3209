/*
 * Checks what the headset battery notification shows for each setting. setUp turns notifications
 * on in the shadow manager and resets the shared SettingsStore to mode 0 and icon type 1. It also
 * gives the HeadsetController singleton a named Bluetooth device and a NotificationController.
 * Each test sets the lock flag and notification type, pushes a HeadsetInfo through feed and reads
 * what was posted under id 1. Custom layouts are inflated with RemoteViews.apply so their
 * ImageViews can be compared pixel by pixel with CustomNotifier.renderBatteryBitmap. The dialog
 * tests click settings rows and read the notification that each click reposts.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import com.mivorio.customizeview.button.slidebutton.SlideButton;
import com.zalrelia.podstool.view.base.warn.WarnActivity;
import com.zalrelia.podstool.view.setting.notificationsetting.NotificationSettingActivity;
import com.zalrelia.podstool.view.setting.priority.PriorityWarnActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import static org.junit.Assert.assertNull;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.podstool.view.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.headset.HeadsetInfo;
import app.notification.CustomNotifier;
import app.notification.NotificationController;
import app.settings.HeadsetController;
import app.settings.SettingsStore;

/**
 * Native graphics gives the rendered bitmaps real pixels. Without it, sameAs could compare blank
 * images, and the check that left and right differ would mean nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager manager;

    @Before
    public void setUp() {
        // Every test reads posted notifications back from the shadow of this same manager, so it
        // must be the application's own service.
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Enabled by default because NotificationSettingActivity reads this flag. The
        // permission-warning test turns it off to take the other branch.
        shadowOf(manager).setNotificationsEnabled(true);
        // SettingsStore is a singleton, so these values are the baseline each test starts from.
        // The tests themselves set the locked flag and the notification type id, because those
        // change the outcome.
        SettingsStore store = SettingsStore.getInstance();
        store.setShowNotification(true);
        store.setMode(0);
        store.setNotificationIconType(1);
        HeadsetController controller = HeadsetController.getInstance();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        // The name set on the shadow device is what getDeviceName returns, and the tests expect it
        // as the notification title.
        shadowOf(device).setName("AirPods Pro");
        controller.setDevice(device);
        // Notifications are posted through this controller, which is why feed finds one under id 1
        // after onHeadsetConnected.
        controller.setNotifier(new NotificationController(app));
    }

    /**
     * Levels are passed in the order left, right, case. HeadsetInfo.NO_BATTERY marks a level that
     * is not known.
     */
    static HeadsetInfo info(int left, int right, int box) {
        HeadsetInfo info = new HeadsetInfo();
        info.setLeftBattery(left);
        info.setRightBattery(right);
        info.setCaseBattery(box);
        return info;
    }

    /** Feeds the info to the controller and returns what it posted under id 1. */
    Notification feed(HeadsetInfo info) {
        // The id 1 and the "HeadsetBattery" channel are fixed expectations. A notification posted
        // under another id or channel fails here, once, rather than in every test.
        HeadsetController.getInstance().onHeadsetConnected(app, info);
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        assertEquals("HeadsetBattery", notification.getChannelId());
        return notification;
    }

    static Bitmap bitmapOf(View root, int id) {
        // Assumes the id names an ImageView holding a BitmapDrawable. A missing view throws
        // NullPointerException and another drawable type throws ClassCastException.
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * With setLocked(true) and type id 2, the levels 90, 40 and 70 each go to their own ImageView,
     * drawn exactly as renderBatteryBitmap(level, false, false) draws them. The small icon comes
     * from icon type 1 set in setUp. Tapping the notification opens SplashActivity.
     */
    @Test
    public void bigImageStyleDrawsEachLevelAndOpensTheApp() {
        SettingsStore.getInstance().setLocked(true);
        SettingsStore.getInstance().setNotificationTypeId(2);
        Notification notification = feed(info(90, 40, 70));

        View root = notification.contentView.apply(app, null);
        // This second notifier only renders reference bitmaps. It shares the manager but posts
        // nothing.
        CustomNotifier notifier = new CustomNotifier(app, manager);
        assertTrue(bitmapOf(root, R.id.iv_left_battery).sameAs(notifier.renderBatteryBitmap(90, false, false)));
        assertTrue(bitmapOf(root, R.id.iv_right_battery).sameAs(notifier.renderBatteryBitmap(40, false, false)));
        assertTrue(bitmapOf(root, R.id.iv_case_battery).sameAs(notifier.renderBatteryBitmap(70, false, false)));
        // Guards the sameAs checks: if 90 and 40 rendered the same image, matching each reference
        // would prove nothing.
        assertFalse(bitmapOf(root, R.id.iv_left_battery).sameAs(bitmapOf(root, R.id.iv_right_battery)));
        assertEquals(HeadsetController.getInstance().getDeviceName(), ((TextView) root.findViewById(R.id.headset_title)).getText().toString());
        assertEquals(R.drawable.icon_notification_4, notification.getSmallIcon().getResId());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * A NO_BATTERY earbud level swaps its image for a visible "-" text. A NO_BATTERY case level
     * hides the case icon entirely.
     */
    @Test
    public void unknownLevelsShowADashAndASingleHeadsetGetsTheCompactLayout() {
        SettingsStore.getInstance().setLocked(true);
        SettingsStore.getInstance().setNotificationTypeId(2);
        Notification notification = feed(info(HeadsetInfo.NO_BATTERY, 60, HeadsetInfo.NO_BATTERY));
        View root = notification.contentView.apply(app, null);
        assertEquals("-", ((TextView) root.findViewById(R.id.tv_left)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_left).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_left_battery).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_case).getVisibility());

        // With mode 8 and only the right level known (30), the notification switches to
        // notification_one_battery. That single level is drawn in iv_headset_battery.
        SettingsStore.getInstance().setMode(8);
        notification = feed(info(HeadsetInfo.NO_BATTERY, 30, HeadsetInfo.NO_BATTERY));
        assertEquals(R.layout.notification_one_battery, notification.contentView.getLayoutId());
        root = notification.contentView.apply(app, null);
        assertTrue(bitmapOf(root, R.id.iv_headset_battery).sameAs(new CustomNotifier(app, manager).renderBatteryBitmap(30, false, false)));
    }

    /**
     * Each click in the settings dialog reposts notification 1 straight away, so the tests read it
     * back without feeding again. First child of data_version_container: type id 1, plain text
     * with two spaces between the parts. First child of order_container: icon
     * icon_notification_2_4. Second child of data_version_container: back to the big-image layout.
     * The switch: notification off and cancelled.
     */
    @Test
    public void theDialogsStyleIconSetAndSwitchChangeThePostedNotification() {
        SettingsStore.getInstance().setLocked(true);
        SettingsStore.getInstance().setNotificationTypeId(2);
        // Posting first gives the dialog's clicks a live notification to replace or cancel.
        feed(info(90, 40, 70));
        NotificationSettingActivity dialog = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();

        ((ViewGroup) dialog.findViewById(R.id.data_version_container)).getChildAt(0).performClick();
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(1, SettingsStore.getInstance().getNotificationTypeId());
        assertEquals(HeadsetController.getInstance().getDeviceName(), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Left: 90%  Right: 40%  Case: 70%", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon_notification_4, notification.getSmallIcon().getResId());

        ((ViewGroup) dialog.findViewById(R.id.order_container)).getChildAt(0).performClick();
        assertEquals(R.drawable.icon_notification_2_4, shadowOf(manager).getNotification(1).getSmallIcon().getResId());

        ((ViewGroup) dialog.findViewById(R.id.data_version_container)).getChildAt(1).performClick();
        assertEquals(R.layout.notification_big_image, shadowOf(manager).getNotification(1).contentView.getLayoutId());

        dialog.findViewById(R.id.slide_form).performClick();
        assertFalse(SettingsStore.getInstance().isShowNotification());
        assertNull(shadowOf(manager).getNotification(1));
    }

    /**
     * With notifications off at the system level, the dialog shows the flag and the switch as off,
     * even though setUp stored true.
     */
    @Test
    public void withNotificationsOffTheSwitchOpensThePermissionWarning() {
        shadowOf(manager).setNotificationsEnabled(false);
        NotificationSettingActivity dialog = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        assertFalse(SettingsStore.getInstance().isShowNotification());
        assertFalse(((SlideButton) dialog.findViewById(R.id.show_v)).isChecked());

        // Tapping the switch starts PriorityWarnActivity for a result and leaves the flag off.
        dialog.findViewById(R.id.slide_form).performClick();
        assertFalse(SettingsStore.getInstance().isShowNotification());
        ShadowActivity.IntentForResult request = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(PriorityWarnActivity.class.getName(), request.intent.getComponent().getClassName());

        // The warning is built from the intent the dialog started, so it gets the same extras.
        PriorityWarnActivity warn = Robolectric.buildActivity(PriorityWarnActivity.class, request.intent).setup().get();
        assertEquals(warn.getString(R.string.float_window_background_popups),
                ((TextView) warn.findViewById(R.id.tv_warn_content)).getText().toString());
        // Confirming while notifications are still off changes the text to turn_on and starts a
        // plain WarnActivity.
        warn.findViewById(R.id.btn_confirm).performClick();
        assertEquals(warn.getString(R.string.turn_on), ((TextView) warn.findViewById(R.id.tv_warn_content)).getText().toString());
        Intent plain = shadowOf(warn).getNextStartedActivity();
        assertEquals(WarnActivity.class.getName(), plain.getComponent().getClassName());
        // started with no texts, the warning shows its plain title and message
        WarnActivity plainWarn = Robolectric.buildActivity(WarnActivity.class, plain).setup().get();
        assertEquals(warn.getString(R.string.warn), ((TextView) plainWarn.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(warn.getString(R.string.warn_simple), ((TextView) plainWarn.findViewById(R.id.tv_message)).getText().toString());

        shadowOf(manager).setNotificationsEnabled(true);
        // A second warning from the same intent, after notifications are enabled: confirm now
        // finishes with RESULT_OK instead of starting another warning.
        warn = Robolectric.buildActivity(PriorityWarnActivity.class, request.intent).setup().get();
        warn.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(warn).getResultCode());
    }

    /**
     * With setLocked(false), type id 2 and the levels do not matter: the notification shows the
     * lock title, the unlock_desp text and the default icon.
     */
    @Test
    public void withoutTheUnlockTheFixedUnlockNotificationShows() {
        SettingsStore.getInstance().setLocked(false);
        SettingsStore.getInstance().setNotificationTypeId(2);
        Notification notification = feed(info(90, 80, 70));

        assertEquals(app.getString(R.string.lock), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.unlock_desp), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon_notification_default, notification.getSmallIcon().getResId());
    }
}
