/*
 * An immutable value for one panel: every field is final and set once in the constructor, so a
 * changed battery level or ear visibility needs a new instance rather than an update.
 */
package model;

/**
 * What one video panel shows: its clip, one battery level with its charging flag, and which ear
 * icons are visible.
 */
public class PodStatus {
    private final String videoUri;
    /**
     * Passed through as given; no range is enforced here.
     */
    private final int batteryLevel;
    private final boolean charging;
    private final boolean leftEarVisible;
    private final boolean rightEarVisible;

    public PodStatus(String videoUri, int batteryLevel, boolean charging, boolean leftEarVisible, boolean rightEarVisible) {
        this.videoUri = videoUri;
        this.batteryLevel = batteryLevel;
        this.charging = charging;
        this.leftEarVisible = leftEarVisible;
        this.rightEarVisible = rightEarVisible;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    public boolean isLeftEarVisible() {
        return leftEarVisible;
    }

    public boolean isRightEarVisible() {
        return rightEarVisible;
    }
}
