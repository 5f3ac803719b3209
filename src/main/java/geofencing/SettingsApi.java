package geofencing;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * Location settings checks performed through a {@link GoogleApiClient}.
 */
@Deprecated
public interface SettingsApi {

  /**
   * Checks if the location settings for the specified request are satisfied.
   */
  @NonNull
  PendingResult<LocationSettingsResult> checkLocationSettings(@NonNull GoogleApiClient googleApiClient,
      @NonNull LocationSettingsRequest locationSettingsRequest);
}
