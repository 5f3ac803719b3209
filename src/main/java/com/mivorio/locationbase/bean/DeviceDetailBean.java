/*
 * A plain mutable holder that the caller fills field by field; every field starts at its Java
 * default.
 */
package com.mivorio.locationbase.bean;

/**
 * What the map panel shows of one device. Location state 0: a stored place, 1: no place (icon
 * panel instead of the map), 2: the connected device, which follows the phone.
 */
public class DeviceDetailBean {
    /**
     * Starts at 0, which means a stored place, until it is set.
     */
    private int locationState;
    /**
     * Latitude and longitude describe a place only in state 0 or 2; in state 1 there is no place
     * to show.
     */
    private double latitude;
    private double longitude;
    private float accuracy;
    private int circleColor;
    private int iconId;

    public int getLocationState() {
        return locationState;
    }

    public void setLocationState(int locationState) {
        this.locationState = locationState;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
