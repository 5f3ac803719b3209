/*
 * Formats battery levels for notification text: each level becomes a percentage or a dash, and the
 * three are joined with their localised labels and two spaces between them.
 */
package app.notification;

import android.content.Context;

import com.zalrelia.podstool.R;

import app.headset.HeadsetInfo;

public class NotificationTexts {
    /**
     * The three levels in one line, e.g. "Left: 90%  Right: 80%  Case: -".
     */
    public static String buildTitle(Context context, HeadsetInfo info) {
        return context.getString(R.string.left_with_colon) + formatLevel(info.getLeftBattery()) + "  "
                + context.getString(R.string.right_with_colon) + formatLevel(info.getRightBattery()) + "  "
                + context.getString(R.string.case_with_colon) + formatLevel(info.getCaseBattery());
    }

    /** A level as "90%", or "-" when unknown. */
    public static String formatLevel(int battery) {
        // Any other value, 0 included, is printed as is with a percent sign, so 0 gives "0%".
        return battery == HeadsetInfo.NO_BATTERY ? "-" : battery + "%";
    }
}
