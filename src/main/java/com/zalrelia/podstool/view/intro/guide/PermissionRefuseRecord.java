/*
 * Four independent flags, each false on a new record. The class has no constructor arguments and
 * no logic, only getters and setters, so a JSON mapper can fill it field by field.
 */
package com.zalrelia.podstool.view.intro.guide;

/**
 * The permission guide's record of refused permissions, stored as JSON by AppSettings.
 */
public class PermissionRefuseRecord {
    private boolean bluetoothPermission;
    private boolean foregroundLocation;
    private boolean backgroundLocation;
    /**
     * Kept apart from the two flags above; setting one never changes the others.
     */
    private boolean foreAndBackgroundLocation;

    public boolean isBluetoothPermission() {
        return bluetoothPermission;
    }

    public void setBluetoothPermission(boolean bluetoothPermission) {
        this.bluetoothPermission = bluetoothPermission;
    }

    public boolean isForegroundLocation() {
        return foregroundLocation;
    }

    public void setForegroundLocation(boolean foregroundLocation) {
        this.foregroundLocation = foregroundLocation;
    }

    public boolean isBackgroundLocation() {
        return backgroundLocation;
    }

    public void setBackgroundLocation(boolean backgroundLocation) {
        this.backgroundLocation = backgroundLocation;
    }

    public boolean isForeAndBackgroundLocation() {
        return foreAndBackgroundLocation;
    }

    public void setForeAndBackgroundLocation(boolean foreAndBackgroundLocation) {
        this.foreAndBackgroundLocation = foreAndBackgroundLocation;
    }
}
