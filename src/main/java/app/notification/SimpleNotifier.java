package app.notification;

import U.D_2;

import android.app.NotificationManager;
import android.content.Context;

import app.headset.HeadsetInfo;

/**
 * Fixed-text notification. Title, body and small icon come from resources and ignore the headset
 * state and the title passed in.
 */
public class SimpleNotifier extends BaseNotifier {

    public SimpleNotifier(Context context, NotificationManager notificationManager) {
        super(context, notificationManager);
    }

    //构建通知
    @Override
    public void notifyState(HeadsetInfo headsetInfo, String title) {
        D_2.n_2 builder = new D_2.n_2(context, channelId);
        builder.O(context.getResources().getString(2131755327))
                .N(context.getResources().getString(2131755652))
                .t0(2131165560);  //设置通知小ICON
        buildNotification(builder);
    }
}
