/*
 * Contract for posting, refreshing, clearing the cached state of, and cancelling the headset
 * notification.
 */
package app.notification;

import app.headset.HeadsetInfo;

public interface Notifier {
    // 显示/更新通知
    void showNotification(HeadsetInfo headsetInfo, String title, boolean isChange);

    void updateNotification(HeadsetInfo headsetInfo, String title);

    void resetState();

    // 取消通知。
    void cancel();
}
