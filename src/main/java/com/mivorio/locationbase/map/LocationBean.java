/*
 * An immutable latitude and longitude pair. FindDeviceActivity turns it into a Location to move
 * the map.
 */
package com.mivorio.locationbase.map;

/**
 * A place on the map.
 */
public class LocationBean {
    private final double latitude;
    private final double longitude;

    public LocationBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
