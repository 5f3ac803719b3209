/*
 * Records the phone's location in the background when gestures are supported, location recording
 * is switched on, permission is granted and location services are enabled. startLocation resets
 * the tracker and registers locationListener. Cached fixes go to the tracker, and once record
 * returns true, stopLocation unregisters the listener and releases the tracker.
 */
package app.location2;

import locating.LocationCallback;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import app.service.ServiceLocator;
import app.settings.AppSettings;
import app.settings.SettingsStore;

import permission.PermissionRequester;

import app.permission.AlarmPermissionUtils;
import location.LocationTracker;

public class LocationFetcher implements LocationController {

    public LocationTracker tracker;
    public PermissionRequester permissionRequester;
    public Context context;

    public LocationFetcher(Context ctx, PermissionRequester requester) {
        this.permissionRequester = requester;
        this.context = ctx;
        createTracker();
    }

    public LocationCallback locationListener = new LocationCallback() {
        @Override
        public void onLocation(Location location, boolean cached, String source, boolean isGps) {
            // Uncached or null fixes are logged with their source and skipped.
            if (!cached || location == null) {
                Log.e("location", "location failed:" + source);
                return;
            }
            if (tracker != null) {
                if (tracker.record(location, isGps)) {
                    stopLocation();
                }
            }
        }

        @Override
        public void onError(String msg, int code, String detail) {
        }
    };

    public final void createTracker() {
        tracker = new LocationTracker();
    }

    @Override
    public void stopLocation() {
        ServiceLocator.getService().removeCallback(locationListener);
        if (tracker != null) {
            tracker.release();
            // The tracker stays null afterwards, and startLocation only resets an existing one, so
            // fixes are recorded again only after createTracker runs.
            tracker = null;
        }
    }

    @Override
    public void startLocation() {
        // Each failed precondition returns silently, without registering the listener.
        SettingsStore settings = SettingsStore.getInstance();
        if (!settings.supportsGestures()) {
            return;
        }
        if (!AppSettings.getInstance().isRecordLocation()) {
            return;
        }
        if (!AlarmPermissionUtils.hasLocationPermission(permissionRequester)) {
            return;
        }
        if (!AlarmPermissionUtils.isLocationEnabled(context)) {
            return;
        }
        if (tracker != null) {
            tracker.reset();
        }
        ServiceLocator.getService().addCallback(locationListener);
    }
}
