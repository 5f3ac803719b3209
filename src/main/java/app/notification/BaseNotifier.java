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

import com.zalrelia.podstool.view.splash.SplashActivity;

import app.settings.SettingsStore;

import app.battery.BatteryState;

import app.headset.HeadsetInfo;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

/**
 * Base for all headset notifiers. They share one channel and one notification id, so each post
 * replaces whatever another notifier showed rather than stacking.
 */
public abstract class BaseNotifier {

    public Context context;
    public NotificationManager notificationManager;

    /**
     * Every subclass posts and cancels under this id.
     */
    public final int notificationId = 1;      //mNotificationId默认为1
    public final String channelId;
    public final String channelName;

    public BaseNotifier(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.channelId = "HeadsetBattery";
        this.channelName = "耳机电量通知";
        // The channel is created in the constructor so it exists before the first notify on
        // Android 8 and later.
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
        return getBatteryIconForLevel(BatteryState.of(headsetInfo).getBattery());
    }

    /**
     * Checks run from the top down in steps of 10. For example, 95 picks the ">= 90" icon, and 9
     * or a negative value picks the last one. Codec type 1 selects the first icon set.
     */
    public int getBatteryIconForLevel(int firstSmallVol) {
        if (SettingsStore.getInstance().getCodecType() == 1) {
            if (firstSmallVol >= 100) {
                return 2131165540;
            } else if (firstSmallVol >= 90) {
                return 2131165559;
            } else if (firstSmallVol >= 80) {
                return 2131165558;
            } else if (firstSmallVol >= 70) {
                return 2131165557;
            } else if (firstSmallVol >= 60) {
                return 2131165556;
            } else if (firstSmallVol >= 50) {
                return 2131165555;
            } else if (firstSmallVol >= 40) {
                return 2131165554;
            } else if (firstSmallVol >= 30) {
                return 2131165553;
            } else if (firstSmallVol >= 20) {
                return 2131165541;
            } else if (firstSmallVol >= 10) {
                return 2131165539;
            } else {
                return 2131165538;
            }
        } else {
            if (firstSmallVol >= 100) {
                return 2131165544;
            } else if (firstSmallVol >= 90) {
                return 2131165552;
            } else if (firstSmallVol >= 80) {
                return 2131165551;
            } else if (firstSmallVol >= 70) {
                return 2131165550;
            } else if (firstSmallVol >= 60) {
                return 2131165549;
            } else if (firstSmallVol >= 50) {
                return 2131165548;
            } else if (firstSmallVol >= 40) {
                return 2131165547;
            } else if (firstSmallVol >= 30) {
                return 2131165546;
            } else if (firstSmallVol >= 20) {
                return 2131165545;
            } else if (firstSmallVol >= 10) {
                return 2131165543;
            } else {
                return 2131165542;
            }
        }
    }

    public PendingIntent createContentIntent() {
        Intent intentMainActivity = new Intent(context, SplashActivity.class);
        // Request code 0 with the same intent, so every post reuses one PendingIntent.
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        return PendingIntent.getActivity(context, 0, intentMainActivity, PendingIntent.FLAG_IMMUTABLE);
    }

    public Icon createLargeIcon(HeadsetInfo headsetInfo) {
        BitmapDrawable db = (BitmapDrawable) ContextCompat.getDrawable(context, 2131165503);
        return Icon.createWithBitmap(db.getBitmap());
    }

    //创建通知渠道
    public final void createChannel() {
        // Channels exist only from Android 8. Older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //创建渠道
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // The channel is silent: no sound, vibration or lights, and it does not bypass Do Not
            // Disturb.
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
        builder.setVisibility(notificationId)
                .setOnlyAlertOnce(true)
                .setFullScreenIntent(null, false)
                .setContentIntent(createContentIntent());        //设置点击通知执行的intent
        postNotification(builder.build());
    }

    public final void postNotification(Notification build) {
        // Flags are added after build so the notification stays ongoing and cannot be swiped away.
        build.flags |= Notification.FLAG_ONGOING_EVENT;
        build.flags |= Notification.FLAG_NO_CLEAR;
        // Errors from notify are printed and swallowed, so a failed post never reaches the caller.
        try {
            notificationManager.notify(notificationId, build);  //发送通知
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
