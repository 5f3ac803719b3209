package geofencing;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;

/**
 * The client for location settings.
 *
 * <p>To get an instance, call {@link LocationServices#getSettingsClient(android.app.Activity)}.
 */
public interface SettingsClient extends HasApiKey<Api.ApiOptions.NoOptions> {
  /**
   * Checks if the location settings for the specified request are satisfied.
   *
   * @see LocationSettingsRequest
   */
  @NonNull
  Task<LocationSettingsResponse> checkLocationSettings(@NonNull LocationSettingsRequest request);
}
