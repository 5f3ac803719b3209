/*
 * A final holder for a single notice, set once in the constructor and returned as is; nothing else
 * is stored here.
 */
package params;

import app.notice.NotificationBuilder;

/**
 * What the island's content shows: one notice, with its icon, its title and its battery level
 * (HeadsetInfo.NO_BATTERY for none), and whether that part charges.
 */
public class ContentParams {
    private final NotificationBuilder notice;

    public ContentParams(NotificationBuilder notice) {
        this.notice = notice;
    }

    public NotificationBuilder getNotice() {
        return notice;
    }
}
