/*
 * Decides which notification variant to show from the settings and sends headset states to it,
 * skipping repeats. A state and title identical to the last posted pair within 10 seconds is
 * dropped unless the caller forces the update. All three notifiers share one manager and one
 * notification id, so the most recent post is the one visible. The Close priority cancels the
 * notification and clears the cached state.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import app.settings.SettingsStore;

import app.headset.HeadsetInfo;

/**
 * 通知管理器
 * 管理通知的生命周期。提供优先级模式。
 */
public class NotificationController implements Notifier {

    /**
     * Each value maps to one action in dispatch: cancel, the lock notice, the basic notifier or
     * the custom big-image notifier.
     */
    public enum Priority {
        Close, NoPriority, Simple, BigImage
    }

    public BasicNotifier basicNotifier;
    public SimpleNotifier simpleNotifier;
    public CustomNotifier bigImageNotifier;
    public NotificationManager manager;
    public Priority priority = Priority.NoPriority;

    /**
     * Cache for the repeat check. It holds the last posted state, its title and the time it was
     * posted.
     */
    public HeadsetInfo lastState;
    public String lastKey;
    public long lastTime = 0;
    public final long DEBOUNCE_MS = 10_000;

    public NotificationController(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        basicNotifier = new BasicNotifier(context, manager);
        simpleNotifier = new SimpleNotifier(context, manager);
        bigImageNotifier = new CustomNotifier(context, manager);
    }

    @Override
    public void showNotification(HeadsetInfo headsetInfo, String title, boolean isShow) {
        // A forced call skips shouldNotify, so it neither checks nor updates the cache.
        if (isShow || shouldNotify(headsetInfo, title)) {
            dispatch(headsetInfo, title, resolvePriority());
        }
    }

    @Override
    public void updateNotification(HeadsetInfo headsetInfo, String title) {
        showNotification(headsetInfo, title, false);
    }

    @Override
    public void resetState() {
        // lastTime is kept. Because title.equals(null) is false, the next unforced call is not
        // treated as a repeat.
        lastKey = null;
        lastState = null;
    }

    @Override
    public void cancel() {
        // All notifiers share the same id, so cancelling through basicNotifier removes whichever
        // variant is currently shown.
        basicNotifier.cancelNotification();
        resetState();
    }

    // ---------------- Internal Logic ----------------
    public final Priority resolvePriority() {
        SettingsStore store = SettingsStore.getInstance();
        // The gesture check comes first: without gesture support, the lock notice is shown even
        // when notifications are turned off. After that, type 0 closes, 1 is Simple, 2 and 3 are
        // BigImage, and any other type closes.
        if (!store.supportsGestures()) return Priority.NoPriority;
        if (!store.isShowNotification()) return Priority.Close;

        switch (store.getNotificationTypeId()) {
            case 0:
                return Priority.Close;
            case 1:
                return Priority.Simple;
            case 2:
            case 3:
                return Priority.BigImage;
            default:
                return Priority.Close;
        }
    }

    // 检查状态是否改变
    public final boolean shouldNotify(HeadsetInfo headsetInfo, String title) {
        if (headsetInfo == null || TextUtils.isEmpty(title)) return false;

        long now = System.currentTimeMillis();
        // lastTime changes only when a notification is posted, and it starts at 0, so the first
        // call always passes. For example, the same pair 5 seconds after the last post is dropped,
        // while after 11 seconds it is posted and the cache refreshed.
        if (now - lastTime <= DEBOUNCE_MS) {
            if (headsetInfo.sameAs(lastState) && title.equals(lastKey)) {
                return false; // 重复且在防抖时间内，不通知
            }
        }

        // 更新缓存
        saveState(headsetInfo, title, now);
        return true;
    }

    public final void saveState(HeadsetInfo headsetInfo, String title, long time) {
        lastState = (HeadsetInfo) headsetInfo.clone();
        lastKey = title;
        lastTime = time;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    /**
     * NoPriority goes to SimpleNotifier's fixed lock notice, and Simple goes to BasicNotifier.
     * Close also clears the cache through cancel.
     */
    public final void dispatch(HeadsetInfo headsetInfo, String title, Priority priority) {
        switch (priority) {
            case Close:
                cancel();
                break;
            case NoPriority:
                simpleNotifier.notifyState(headsetInfo, title);
                break;
            case Simple:
                basicNotifier.notifyState(headsetInfo, title);
                break;
            case BigImage:
                bigImageNotifier.notifyState(headsetInfo, title);
                break;
        }
    }
}
