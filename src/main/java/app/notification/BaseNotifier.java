/*
 * Shared base for the headset battery notifications. Every subclass uses the same channel and the
 * same notification id, 1, so whichever variant posts last replaces the others, and
 * cancelNotification removes whatever is showing. The constructor creates a silent channel on
 * Android O and above. Subclasses build a NotificationCompat.Builder in notifyState and pass it to
 * buildNotification. buildNotification adds public visibility, alert-once and a tap intent to
 * SplashActivity, then postNotification marks the notification ongoing and posts it. Exceptions
 * from the notification manager are printed, not rethrown.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.splash.SplashActivity;

import app.settings.AppConstants;
import app.settings.SettingsStore;

import app.battery.BatteryState;

import app.headset.HeadsetInfo;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public abstract class BaseNotifier {

    public Context context;
    public NotificationManager notificationManager;

    /**
     * Shared by all subclasses, so each post replaces the previous notification rather than adding
     * a new one.
     */
    public final int notificationId = 1;      //notificationId默认为1
    public final String channelId;
    public final String channelName;

    public BaseNotifier(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.channelId = AppConstants.HeadsetStrings.batteryTag;
        this.channelName = AppConstants.HeadsetStrings.batteryNotice;
        // Must run after channelId and channelName are assigned, because createChannel reads them.
        // Creating a channel that already exists does not reset the settings the user chose for
        // it.
        createChannel();
    }

    public void cancelNotification() {
        try {
            notificationManager.cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void notifyState(HeadsetInfo headsetInfo, String title);

    //返回显示电量对应的图标id
    public int getBatteryIconRes(HeadsetInfo headsetInfo) {
        // BatteryState.of reduces the headset's readings to the single level that picks the icon.
        return getBatteryIconForLevel(BatteryState.of(headsetInfo).getBattery());
    }

    /**
     * Checks run from the top down in steps of 10. For example, 95 picks the ">= 90" icon, and 9
     * or a negative value picks the last one. Icon type 1 selects the first icon set.
     */
    public int getBatteryIconForLevel(int level) {
        // Any icon type other than 1 selects the second set. A level above 100 still picks the top
        // icon.
        if (SettingsStore.getInstance().getNotificationIconType() == 1) {
            if (level >= 100) {
                return R.drawable.icon_notification_10;
            } else if (level >= 90) {
                return R.drawable.icon_notification_9;
            } else if (level >= 80) {
                return R.drawable.icon_notification_8;
            } else if (level >= 70) {
                return R.drawable.icon_notification_7;
            } else if (level >= 60) {
                return R.drawable.icon_notification_6;
            } else if (level >= 50) {
                return R.drawable.icon_notification_5;
            } else if (level >= 40) {
                return R.drawable.icon_notification_4;
            } else if (level >= 30) {
                return R.drawable.icon_notification_3;
            } else if (level >= 20) {
                return R.drawable.icon_notification_2;
            } else if (level >= 10) {
                return R.drawable.icon_notification_1;
            } else {
                return R.drawable.icon_notification_0;
            }
        } else {
            if (level >= 100) {
                return R.drawable.icon_notification_2_10;
            } else if (level >= 90) {
                return R.drawable.icon_notification_2_9;
            } else if (level >= 80) {
                return R.drawable.icon_notification_2_8;
            } else if (level >= 70) {
                return R.drawable.icon_notification_2_7;
            } else if (level >= 60) {
                return R.drawable.icon_notification_2_6;
            } else if (level >= 50) {
                return R.drawable.icon_notification_2_5;
            } else if (level >= 40) {
                return R.drawable.icon_notification_2_4;
            } else if (level >= 30) {
                return R.drawable.icon_notification_2_3;
            } else if (level >= 20) {
                return R.drawable.icon_notification_2_2;
            } else if (level >= 10) {
                return R.drawable.icon_notification_2_1;
            } else {
                return R.drawable.icon_notification_2_0;
            }
        }
    }

    public PendingIntent createContentIntent() {
        Intent intentMainActivity = new Intent(context, SplashActivity.class);
        // Request code 0 and FLAG_IMMUTABLE. Apps targeting Android 12 or later must state
        // mutability on a PendingIntent.
        return PendingIntent.getActivity(context, 0, intentMainActivity, PendingIntent.FLAG_IMMUTABLE);
    }

    public Icon createLargeIcon(HeadsetInfo headsetInfo) {
        // headsetInfo is not used. The cast requires the resource to be a bitmap drawable; any
        // other drawable type would throw ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.icon_airpods);
        return Icon.createWithBitmap(drawable.getBitmap());
    }

    //创建通知渠道
    public final void createChannel() {
        // Channels exist only from Android O on. On older versions the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //创建渠道
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // Sound, vibration and lights are all turned off, so frequent battery updates stay
            // silent while the importance remains default.
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.setVibrationPattern(null);
            channel.enableLights(false);
            channel.setBypassDnd(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    //构建通知对象
    public void buildNotification(NotificationCompat.Builder builder) {
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setFullScreenIntent(null, false)
                .setContentIntent(createContentIntent());        //设置点击通知执行的intent
        postNotification(builder.build());
    }

    public final void postNotification(Notification notification) {
        // The flags are set on the built Notification, after the builder, so they hold for every
        // subclass. Ongoing plus no-clear keeps the notification from being swiped away or removed
        // by clear-all.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        try {
            notificationManager.notify(notificationId, notification);  //发送通知
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
