/*
 * Immutable once built: every field is set in the constructor and only getters follow, so a
 * changed place means a new record.
 */
package com.mivorio.locationbase.bean;

/**
 * One stored place of a headset, kept as JSON under its Bluetooth address.
 */
public class LocationRecordBean {
    private double latitude;
    private double longitude;
    private float accuracy;
    /** Epoch milliseconds of the fix. */
    private long recordTime;
    /** The headset model of the fix, as HeadsetInfo gives it. */
    private int deviceTypeFlg;

    /**
     * Argument order is latitude, longitude, accuracy, time, model. Swapping the two doubles would
     * place the pin elsewhere with no error.
     */
    public LocationRecordBean(double latitude, double longitude, float accuracy, long recordTime, int deviceTypeFlg) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.recordTime = recordTime;
        this.deviceTypeFlg = deviceTypeFlg;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getDeviceTypeFlg() {
        return deviceTypeFlg;
    }
}
