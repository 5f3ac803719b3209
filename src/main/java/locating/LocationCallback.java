/*
 * ServiceManager calls onLocation with ok always true and isGps true for GPS fixes; its errors
 * carry its ERROR_ codes.
 */
package locating;

import android.location.Location;

/**
 * Told each position fix of the phone (ok is false when the fix failed) and each error of the
 * location source.
 */
public interface LocationCallback {
    void onLocation(Location location, boolean ok, String source, boolean isGps);

    void onError(String msg, int code, String detail);
}
