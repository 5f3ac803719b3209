package app.notification;

import app.notice.NotificationBuilder;

/**
 * Holds the notices the island shows, one per slot (0 the headset, 1 the waiting notice).
 */
public class NotificationCenter {
    public static final int SLOTS = 2;
    private static final NotificationCenter instance = new NotificationCenter();
    private final NotificationBuilder[] slots = new NotificationBuilder[SLOTS];

    public static NotificationCenter getInstance() {
        return instance;
    }

    public void show(NotificationBuilder builder) {
        showInSlot(0, builder);
    }

    public void showInSlot(int slot, NotificationBuilder builder) {
        slots[slot] = builder;
    }

    /** Shows the slots again; the island overlay that draws them is not part of this build. */
    public void update() {
    }
}
