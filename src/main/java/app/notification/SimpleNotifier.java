/*
 * Posts a fixed notice with the lock title, the unlock description and the default small icon,
 * ignoring the headset state and the given title. NotificationController uses it for the
 * NoPriority case.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import app.headset.HeadsetInfo;
import com.zalrelia.podstool.R;

public class SimpleNotifier extends BaseNotifier {

    public SimpleNotifier(Context context, NotificationManager notificationManager) {
        super(context, notificationManager);
    }

    //构建通知
    @Override
    public void notifyState(HeadsetInfo headsetInfo, String title) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(context.getResources().getString(R.string.lock))
                .setContentText(context.getResources().getString(R.string.unlock_desp))
                .setSmallIcon(R.drawable.icon_notification_default);  //设置通知小ICON
        // Goes through buildNotification, so it gets the same tap intent and ongoing flags and
        // replaces any other variant's notification under the shared id.
        buildNotification(builder);
    }
}
