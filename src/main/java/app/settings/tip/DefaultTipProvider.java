/*
 * Supplies the tip for rows that have none of their own: the pro notice while the row is locked,
 * and null otherwise so the row shows nothing.
 */
package app.settings.tip;

import android.app.Activity;

import com.zalrelia.podstool.R;

import app.settings.item.ListItem;
import app.settings.item.SettingTip;

/**
 * Tells a user without the unlock that a pro row needs the pro version.
 */
public class DefaultTipProvider implements TipProvider {
    private final Activity activity;

    public DefaultTipProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public SettingTip getTip(ListItem item) {
        if (!item.isLocked()) {
            return null;
        }
        // A new tip on each call, with its text read through the activity's resources.
        return new SettingTip(activity.getString(R.string.add_pro), R.drawable.icon_notice);
    }
}
