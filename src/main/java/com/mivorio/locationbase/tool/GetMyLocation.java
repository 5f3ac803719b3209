/*
 * Reads the device position through LocationManager, starting as soon as the object is constructed
 * with a Context. startLocating records which of the GPS and network providers is enabled,
 * registers this object for updates from the network provider and, when that yields no last-known
 * fix, from GPS, and seeds latitude and longitude from the last known location. Later fixes arrive
 * through onLocationChanged, which replaces location, and getLatitude and getLongitude refresh
 * their cached values from it on each call. stopLocating unregisters the listener, and
 * showGpsDialog offers to open the system location settings.
 */
package com.mivorio.locationbase.tool;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

@Deprecated
public class GetMyLocation extends Service implements LocationListener {

    public Context context;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    /**
     * Becomes true once either provider is enabled, even before any fix arrives; nothing here ever
     * sets it back to false.
     */
    public boolean available = false;
    public double latitude;
    public double longitude;
    public Location location;
    public LocationManager locationManager;

    /**
     * Passed as the minimum distance in metres between updates, with MIN_TIME as the minimum
     * interval in milliseconds, so updates come at most every 0.5 s and only after at least 1 m of
     * movement.
     */
    public static final long MIN_DISTANCE = 1;

    public static final long MIN_TIME = 500;

    public GetMyLocation(Context context) {
        this.context = context;
        // Locating starts inside the constructor, so context has to be assigned first;
        // startLocating uses it to get the system service.
        startLocating();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public boolean isAvailable() {
        return available;
    }

    public double getLatitude() {
        // With no fix yet this returns the cached value, which is 0.0 if nothing ever set it.
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    public Location startLocating() {

        try {
            // Any exception in setup other than the SecurityExceptions caught below is printed and
            // swallowed by the outer catch, and location is returned as it stands.
            locationManager = (LocationManager) context
                    .getSystemService(LOCATION_SERVICE);

            // Getting GPS status
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Getting network status
            networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, nothing is requested and available keeps its previous
            // value.
            if (!gpsEnabled && !networkEnabled) {
                // cannot get location
            } else {
                this.available = true;

                // First get location from Network Provider
                if (networkEnabled) {
                    try {
                        // Registers for updates before reading the cached fix, so later fixes
                        // reach onLocationChanged even when none is cached yet.
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER, MIN_TIME,
                                MIN_DISTANCE, this);
                        Log.d("Network", "Network");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    } catch (SecurityException ex) {
                        // A SecurityException, which is thrown when location permission is
                        // missing, is printed, and the GPS step below still runs.
                        ex.printStackTrace();
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled) {
                    // GPS is requested only when the network step left location null; for example,
                    // an enabled network provider with a cached fix means GPS updates are never
                    // registered.
                    if (location == null) {
                        try {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER, MIN_TIME,
                                    MIN_DISTANCE, this);
                            Log.d("GPS Enabled", "GPS Enabled");
                            if (locationManager != null) {
                                location = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (location != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                }
                            }
                        } catch (SecurityException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Returns the cached fix, or null when no provider had one; later fixes must be read
        // through the getters.
        return location;
    }


    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each new fix replaces the stored location; the latitude and longitude fields catch up
        // only when their getters are next called.
        this.location = location;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public void showGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("GPS is settings");
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        builder.setPositiveButton("Settings",
                (dialog, which) -> {
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Opens the location settings screen using the stored context rather than this
                    // service.
                    context.startActivity(intent);
                });

        builder.setNegativeButton("Cancel",
                (dialog, which) -> dialog.cancel());
        builder.show();
    }

    public void stopLocating() {
        if (locationManager != null) {
            // Does nothing when startLocating never obtained a manager.
            locationManager.removeUpdates(GetMyLocation.this);
        }
    }
}
