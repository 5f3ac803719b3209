/*
 * Reduces a HeadsetInfo to one level and one charging flag by offering each known part to take,
 * which keeps the lowest. of adds the case after the buds; ofBuds stops at the buds.
 */
package app.battery;

import app.headset.HeadsetInfo;

/**
 * The one level a small display shows for a headset: the lowest level known among left, right and
 * case, and whether that part charges. NO_BATTERY when none is known.
 */
public class BatteryState {
    private int battery = HeadsetInfo.NO_BATTERY;
    private boolean charging;

    public static BatteryState of(HeadsetInfo info) {
        BatteryState state = ofBuds(info);
        state.take(info.getCaseBattery(), info.isCaseCharging());
        return state;
    }

    /** The same for the two buds alone, the case left out. */
    public static BatteryState ofBuds(HeadsetInfo info) {
        BatteryState state = new BatteryState();
        state.take(info.getLeftBattery(), info.isLeftCharging());
        state.take(info.getRightBattery(), info.isRightCharging());
        return state;
    }

    /**
     * Unknown levels are ignored, and on a tie the earlier part keeps its charging flag. For
     * example, left 40 charging, right 40 idle and case 60 leave 40 charging.
     */
    private void take(int level, boolean isCharging) {
        if (level != HeadsetInfo.NO_BATTERY && (battery == HeadsetInfo.NO_BATTERY || level < battery)) {
            battery = level;
            charging = isCharging;
        }
    }

    public int getBattery() {
        return battery;
    }

    public boolean isCharging() {
        return charging;
    }
}
