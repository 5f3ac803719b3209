/*
 * notifyState builds a fresh NotificationCompat.Builder on every call, using the context and
 * channelId inherited from BaseNotifier, and passes it to buildNotification; nothing is kept
 * between calls.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import app.headset.HeadsetInfo;

/**
 * The plain style: the device name as title, the three levels as text and the level icon.
 */
public class BasicNotifier extends BaseNotifier {

    public BasicNotifier(Context context, NotificationManager notificationManager) {
        super(context, notificationManager);
    }

    @Override
    public void notifyState(HeadsetInfo headsetInfo, String title) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(title)
                .setContentText(NotificationTexts.buildTitle(context, headsetInfo))
                .setSmallIcon(getBatteryIconRes(headsetInfo));
        buildNotification(builder);
    }
}
