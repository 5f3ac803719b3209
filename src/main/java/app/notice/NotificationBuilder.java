/*
 * Chained setters that only store values and return the same instance; nothing is built or posted
 * here. A fresh instance has icon 0, a null title, battery 0 and not charging.
 */
package app.notice;

/**
 * The content of one island notice: an icon, a title and a battery level.
 */
public class NotificationBuilder {
    private int icon;
    private String title;
    /**
     * The default 0 is a real level, not HeadsetInfo.NO_BATTERY, so a notice whose battery is
     * never set counts as having a level when NotificationCenter picks its shape.
     */
    private int battery;
    private boolean charging;

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setBattery(int battery) {
        this.battery = battery;
        return this;
    }

    public NotificationBuilder setCharging(boolean charging) {
        this.charging = charging;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getBattery() {
        return battery;
    }

    public boolean isCharging() {
        return charging;
    }
}
