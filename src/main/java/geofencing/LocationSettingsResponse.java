package geofencing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

/**
 * The response to a {@link SettingsClient#checkLocationSettings} request, indicating the current
 * status of location settings for the specified
 * {@link com.google.android.gms.location.LocationSettingsRequest}.
 */
public class LocationSettingsResponse extends Response<LocationSettingsResult> {
  /**
   * Creates an instance with the specified {@link LocationSettingsResult}.
   */
  public LocationSettingsResponse(@NonNull LocationSettingsResult locationSettingsResult) {
    // The wrapped result is what getResult() returns in this class.
    super(locationSettingsResult);
  }

  /**
   * Returns a {@link LocationSettingsStates}, which, may be {@code null}.
   */
  @Nullable
  public LocationSettingsStates getLocationSettingsStates() {
    // This can be null, so callers must check it before reading any individual setting state.
    return getResult().getLocationSettingsStates();
  }
}
