package app.notification;

import app.notice.NotificationBuilder;

/**
 * Holds the notices the island shows, one per slot (0 the headset, 1 the waiting notice). The
 * island overlay reads them on update.
 */
public class NotificationCenter {
    public static final int SLOTS = 2;
    private static final NotificationCenter instance = new NotificationCenter();
    private final NotificationBuilder[] slots = new NotificationBuilder[SLOTS];
    private Runnable listener;

    public static NotificationCenter getInstance() {
        return instance;
    }

    public void show(NotificationBuilder builder) {
        showInSlot(0, builder);
    }

    public void showInSlot(int slot, NotificationBuilder builder) {
        slots[slot] = builder;
        update();
    }

    public NotificationBuilder getNotice(int slot) {
        return slots[slot];
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    public void update() {
        if (listener != null) {
            listener.run();
        }
    }
}
