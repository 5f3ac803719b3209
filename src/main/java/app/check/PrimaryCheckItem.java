/*
 * A check that passes when NotificationUtils reports notifications enabled or allowed for the
 * stored context; it is evaluated on every call.
 */
package app.check;

import android.content.Context;

import app.notification.NotificationUtils;

public class PrimaryCheckItem extends CheckItem {

    private Context context;

    public PrimaryCheckItem(Context context, String name) {
        super(name);
        this.context = context;
    }

    @Override
    public boolean isGranted() {
        return NotificationUtils.isEnabled(context) || NotificationUtils.isAllowed(context);
    }
}
