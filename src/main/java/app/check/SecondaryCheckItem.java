/*
 * A check that passes when NotificationPermission reports enabled or allowed for the stored
 * context; it is evaluated on every call.
 */
package app.check;

import android.content.Context;

import app.notification.NotificationPermission;

public class SecondaryCheckItem extends CheckItem {

    private Context context;

    public SecondaryCheckItem(Context context, String name) {
        super(name);
        this.context = context;
    }

    @Override
    public boolean isGranted() {
        return NotificationPermission.isEnabled(context) || NotificationPermission.isAllowed(context);
    }
}
