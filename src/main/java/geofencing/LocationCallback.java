package geofencing;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Used for receiving notifications when the device location has changed or its availability
 * has changed. Both methods do nothing unless overridden.
 */
public abstract class LocationCallback {

  /**
   * Called with new location results.
   */
  public void onLocationResult(@NonNull LocationResult locationResult) {}

  /**
   * Called when the availability of location data has changed.
   */
  public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {}
}
