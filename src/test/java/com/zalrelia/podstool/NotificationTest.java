package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager manager;

    @Before
    public void setUp() {
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SettingsStore store = SettingsStore.getInstance();
        store.setShowNotification(true);
        store.setMode(0);
        store.setOrder(1);
        HeadsetController controller = HeadsetController.getInstance();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(device).setName("AirPods Pro");
        controller.setDevice(device);
        controller.setReconnectTimer(new NotificationController(app));
    }

    static HeadsetInfo info(int left, int right, int box) {
        HeadsetInfo info = new HeadsetInfo();
        info.setLeftBattery(left);
        info.setRightBattery(right);
        info.setCaseBattery(box);
        return info;
    }

    /** Feeds the info to the controller and returns what it posted under id 1. */
    Notification feed(HeadsetInfo info) {
        HeadsetController.getInstance().onHeadsetConnected(app, info);
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        assertEquals("HeadsetBattery", notification.getChannelId());
        return notification;
    }

    static Bitmap bitmapOf(View root, int id) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void bigImageStyleDrawsEachLevelAndOpensTheApp() {
        SettingsStore.getInstance().setLocked(true);
        SettingsStore.getInstance().setDataVersion(2);
        Notification notification = feed(info(90, 40, 70));

        View root = notification.contentView.apply(app, null);
        CustomNotifier notifier = new CustomNotifier(app, manager);
        assertTrue(bitmapOf(root, R.id.iv_left_battery).sameAs(notifier.renderBatteryBitmap(90, false, false)));
        assertTrue(bitmapOf(root, R.id.iv_right_battery).sameAs(notifier.renderBatteryBitmap(40, false, false)));
        assertTrue(bitmapOf(root, R.id.iv_case_battery).sameAs(notifier.renderBatteryBitmap(70, false, false)));
        assertFalse(bitmapOf(root, R.id.iv_left_battery).sameAs(bitmapOf(root, R.id.iv_right_battery)));
        assertEquals(HeadsetController.getInstance().getDeviceName(), ((TextView) root.findViewById(R.id.headset_title)).getText().toString());
        assertEquals(R.drawable.icon_notification_4, notification.getSmallIcon().getResId());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void unknownLevelsShowADashAndASingleHeadsetGetsTheCompactLayout() {
        SettingsStore.getInstance().setLocked(true);
        SettingsStore.getInstance().setDataVersion(2);
        Notification notification = feed(info(HeadsetInfo.NO_BATTERY, 60, HeadsetInfo.NO_BATTERY));
        View root = notification.contentView.apply(app, null);
        assertEquals("-", ((TextView) root.findViewById(R.id.tv_left)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_left).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_left_battery).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_case).getVisibility());

        SettingsStore.getInstance().setMode(8);
        notification = feed(info(HeadsetInfo.NO_BATTERY, 30, HeadsetInfo.NO_BATTERY));
        assertEquals(R.layout.notification_one_battery, notification.contentView.getLayoutId());
        root = notification.contentView.apply(app, null);
        assertTrue(bitmapOf(root, R.id.iv_headset_battery).sameAs(new CustomNotifier(app, manager).renderBatteryBitmap(30, false, false)));
    }

    @Test
    public void withoutTheUnlockTheFixedUnlockNotificationShows() {
        SettingsStore.getInstance().setLocked(false);
        SettingsStore.getInstance().setDataVersion(2);
        Notification notification = feed(info(90, 80, 70));

        assertEquals(app.getString(R.string.lock), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.unlock_desp), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon_notification_default, notification.getSmallIcon().getResId());
    }
}
