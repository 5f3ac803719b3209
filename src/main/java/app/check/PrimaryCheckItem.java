package app.check;

import android.content.Context;

import app.notification.NotificationAccess;

/**
 * The check passes when either NotificationAccess condition holds for the given context.
 */
public class PrimaryCheckItem extends CheckItem {

    private Context context;

    public PrimaryCheckItem(Context context, String name) {
        super(name);
        this.context = context;
    }

    @Override
    public boolean isInstalled() {
        return NotificationAccess.isEnabled(context) || NotificationAccess.isAllowed(context);
    }
}
