/*
 * An immutable pair of thresholds, fixed in the constructor. Nothing here checks that the
 * disconnect level lies below the low level, or that either lies within any range.
 */
package battery;

/**
 * The levels at which a battery view shows "disconnected" and "low".
 */
public class BatteryThresholds {
    private final int disconnectLevel;
    private final int lowPowerLevel;

    public BatteryThresholds(int disconnectLevel, int lowPowerLevel) {
        this.disconnectLevel = disconnectLevel;
        this.lowPowerLevel = lowPowerLevel;
    }

    public int getDisconnectLevel() {
        return disconnectLevel;
    }

    public int getLowPowerLevel() {
        return lowPowerLevel;
    }
}
