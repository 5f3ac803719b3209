/*
 * Contract for a battery view: callers push the level and charging state, the light or dark theme,
 * and the two icon resources.
 */
package battery;

/**
 * A view that shows one battery level with its device and charging icons.
 */
public interface BatteryDisplay {
    void updateBattery(int level, boolean charging);

    void setDarkMode(boolean darkMode);

    void setDeviceDrawableId(int id);

    void setLightingDrawableId(int id);
}
