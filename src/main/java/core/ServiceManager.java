/*
 * One shared instance listens to LocationManager itself and passes each fix to all registered
 * callbacks. init must run first, since locationManager is only set there. Registering the first
 * callback starts updates and removing the last one stops them. updating records whether any
 * request went through, so a failed start is tried again on the next addCallback.
 */
package core;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.AppService;
import locating.LocationCallback;

/**
 * The phone's position from android.location.LocationManager: GPS and network updates run while
 * at least one callback is registered, and each fix goes to every callback.
 */
public class ServiceManager implements AppService, LocationListener {
    public static final int ERROR_NO_PROVIDER = 1;
    public static final int ERROR_PERMISSION = 2;
    /**
     * Milliseconds between updates, as requestLocationUpdates takes them; MIN_DISTANCE is in
     * metres.
     */
    private static final long MIN_TIME = 5000;
    private static final float MIN_DISTANCE = 5;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static ServiceManager instance;

    /**
     * Copy-on-write, so a callback can add or remove callbacks while fixes are being delivered.
     */
    private final List<LocationCallback> callbacks = new CopyOnWriteArrayList<>();
    private LocationManager locationManager;
    private boolean updating;

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void addCallback(LocationCallback callback) {
        // A callback added twice is kept once, so a single removeCallback drops it.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // This also retries when an earlier start found no provider or lacked permission.
        if (!updating) {
            startUpdates();
        }
    }

    @Override
    public void removeCallback(LocationCallback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty() && updating) {
            locationManager.removeUpdates(this);
            updating = false;
        }
    }

    private void startUpdates() {
        boolean anyEnabled = false;
        for (String provider : PROVIDERS) {
            // Disabled providers are skipped; with both disabled, no request is made and
            // ERROR_NO_PROVIDER is sent.
            if (!locationManager.isProviderEnabled(provider)) continue;
            anyEnabled = true;
            try {
                // The main looper means onLocationChanged, and so every callback, runs on the main
                // thread.
                locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this, Looper.getMainLooper());
                // One successful provider is enough to count as updating; a SecurityException on
                // the other only reports ERROR_PERMISSION with that provider's name.
                updating = true;
            } catch (SecurityException e) {
                notifyError(e.getMessage(), ERROR_PERMISSION, provider);
            }
        }
        if (!anyEnabled) {
            notifyError("no location provider enabled", ERROR_NO_PROVIDER, null);
        }
    }

    private void notifyError(String msg, int code, String detail) {
        for (LocationCallback callback : callbacks) {
            callback.onError(msg, code, detail);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        String provider = location.getProvider();
        for (LocationCallback callback : callbacks) {
            // ok is always true here; isGps is true only for fixes from the GPS provider, and
            // network fixes give false.
            callback.onLocation(location, true, provider, LocationManager.GPS_PROVIDER.equals(provider));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
