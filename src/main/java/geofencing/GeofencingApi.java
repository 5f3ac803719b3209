package geofencing;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

/**
 * Geofencing operations performed through a {@link GoogleApiClient}.
 */
@Deprecated
public interface GeofencingApi {
  /**
   * Adds geofences, which associate geofence definitions with a {@link PendingIntent}
   * that gets sent when the user transitions into or out of a geofence.
   */
  @Deprecated
  @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
  @NonNull
  public PendingResult<Status> addGeofences(
      @NonNull GoogleApiClient googleApiClient,
      @NonNull List<Geofence> geofences,
      @NonNull PendingIntent pendingIntent);

  /**
   * Removes geofences, which stops them from generating notifications.
   *
   * <p> Pass the request ID strings to the method.
   *
   * @param googleApiClient An instance of {@link GoogleApiClient} used to connect to Location
   *     Services.
   * @param geofenceRequestIds A <code>List</code> of geofence IDs to be removed.
   */
  @NonNull
  public PendingResult<Status> removeGeofencesByIds(
      @NonNull GoogleApiClient googleApiClient,
      @NonNull List<String> geofenceRequestIds);

  /**
   * Removes geofences, which stops them from generating notifications.
   *
   * <p> Pass the {@link PendingIntent} that was used to add them with
   * {@link #addGeofencingRequest(GoogleApiClient,GeofencingRequest,PendingIntent)}
   *
   * @param googleApiClient An instance of {@link GoogleApiClient} used to connect to Location
   *     Services.
   * @param pendingIntent The <code>PendingIntent</code> associated with geofence transitions.
   */
  @NonNull
  public PendingResult<Status> removeGeofences(
      @NonNull GoogleApiClient googleApiClient,
      @NonNull PendingIntent pendingIntent);

  /**
   * Adds the geofences of a {@link GeofencingRequest}, associating them with a
   * {@link PendingIntent} that gets sent when the user transitions into or out of a geofence.
   */
  @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
  @NonNull
  public PendingResult<Status> addGeofencingRequest(
      @NonNull GoogleApiClient googleApiClient,
      @NonNull GeofencingRequest geofencingRequest,
      @NonNull PendingIntent intent);
}
