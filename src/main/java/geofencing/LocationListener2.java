package geofencing;

import android.location.Location;

import androidx.annotation.NonNull;

/**
 * Used for receiving notifications when the location has changed.
 */
public interface LocationListener2 {
  /** Called when the location has changed.
   *
   * @param location The new location, as a Location object.
   */
  void onLocationChanged(@NonNull Location location);
}
