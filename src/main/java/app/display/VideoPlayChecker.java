/*
 * Requires a case level and at least one bud level. Case 50 with only the left bud at 30 passes, a
 * missing case fails whatever the buds report, and null info fails.
 */
package app.display;

import app.headset.HeadsetInfo;

/**
 * Tells whether the two video panels have something to show: a bud level for the headset panel
 * and a case level for the case panel.
 */
public class VideoPlayChecker {
    public static boolean isPlayable(HeadsetInfo info) {
        return info != null && info.getCaseBattery() != HeadsetInfo.NO_BATTERY
                && (info.getLeftBattery() != HeadsetInfo.NO_BATTERY || info.getRightBattery() != HeadsetInfo.NO_BATTERY);
    }
}
