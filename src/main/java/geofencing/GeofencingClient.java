package geofencing;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * The client for geofencing.
 *
 * <p>Use {@link LocationServices#getGeofencingClient(android.content.Context)} to get an instance.
 */
public interface GeofencingClient extends HasApiKey<Api.ApiOptions.NoOptions> {

  /**
   * Adds geofences, which associate geofence definitions with a {@link PendingIntent} that gets
   * sent when the user transitions into or out of a geofence.
   *
   * @param geofencingRequest The request for geofences to add.
   * @param pendingIntent The <code>PendingIntent</code> associated with geofence transitions.
   * @see GeofencingRequest
   */
  @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
  @NonNull
  Task<Void> addGeofences(
      @NonNull GeofencingRequest geofencingRequest, @NonNull PendingIntent pendingIntent);

  /**
   * Removes geofences, which stops them from generating notifications.
   *
   * <p>Pass the request ID strings to the method.
   *
   * @param geofenceRequestIds A <code>List</code> of geofence IDs to be removed.
   */
  @NonNull
  Task<Void> removeGeofences(@NonNull List<String> geofenceRequestIds);

  /**
   * Removes geofences, which stops them from generating notifications.
   *
   * <p>Pass the {@link PendingIntent} that was used to add them with
   * {@link #addGeofences(GeofencingRequest,PendingIntent)}
   *
   * @param pendingIntent The <code>PendingIntent</code> associated with geofence transitions.
   */
  @NonNull
  Task<Void> removeGeofences(@NonNull PendingIntent pendingIntent);
}
