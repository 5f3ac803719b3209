package geofencing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.location.FusedLocationApiImpl;
import location.GeofencingApiImpl;
import location.GeofencingClientImpl;
import app.location.LocationApiConstants;
import app.location.LocationSettingsClient;
import app.location.SettingsCheckApi;

import com.google.android.gms.common.api.Api;

/**
 * The main entry point for Location Services integration.
 */
public class LocationServices {

  /**
   * The main entry point for interacting with the Fused Location Provider.
   */
  @NonNull
  public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Activity activity) {
    // Each call creates a new client and nothing is cached. Callers that need a single shared
    // instance must keep their own reference.
    return new LocationApiConstants(activity);
  }

  /**
   * The main entry point for interacting with the Fused Location Provider.
   * <p class="note">If this method is called from an Activity context, use {@link
   * #getFusedLocationProviderClient(Activity)} instead.
   */
  @NonNull
  public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Context context) {
    // This overload also returns a fresh instance on every call. Here it is bound to a Context
    // rather than an Activity.
    return new LocationApiConstants(context);
  }

  /**
   * The main entry point for interacting with location settings.
   */
  @NonNull
  public static SettingsClient getSettingsClient(@NonNull Activity activity) {
    // Each call builds a new settings client tied to the given Activity.
    return new LocationSettingsClient(activity);
  }

  /**
   * The main entry point for interacting with location settings.
   *
   * <p class="note">If this method is called from an Activity context, use {@link
   * #getSettingsClient(Activity)} instead.
   */
  @NonNull
  public static SettingsClient getSettingsClient(@NonNull Context context) {
    // This is the Context variant, and it also creates a new instance per call.
    return new LocationSettingsClient(context);
  }

  /**
   * The main entry point for interacting with geofencing.
   */
  @NonNull
  public static GeofencingClient getGeofencingClient(@NonNull Activity activity) {
    // Each call creates a new geofencing client. Geofences added through one client are removed by
    // request ID or PendingIntent, not by holding onto the same client.
    return new GeofencingClientImpl(activity);
  }

  /**
   * The main entry point for interacting with geofencing.
   *
   * <p class="note">If this method is called from an Activity context, use {@link
   * #getGeofencingClient(Activity)} instead.
   */
  @NonNull
  public static GeofencingClient getGeofencingClient(@NonNull Context context) {
    // This is the Context variant, and it also creates a new instance per call.
    return new GeofencingClientImpl(context);
  }

  /** Used for accessing the Fused Location Provider through a GoogleApiClient.
   */
  @Deprecated
  @NonNull
  public static final FusedLocationApi FusedLocationApi = new FusedLocationApiImpl();

  /** Used for accessing location settings through a GoogleApiClient.
   */
  @Deprecated
  @NonNull
  public static final SettingsApi SettingsApi = new SettingsCheckApi();

  /** Used for accessing geofencing through a GoogleApiClient.
   */
  @Deprecated
  @NonNull
  public static final GeofencingApi GeofencingApi = new GeofencingApiImpl();

  /** The entry point to the Fused Location Provider through Google Play
   * services.
   */
  @Deprecated
  @NonNull
  public static final Api<Api.ApiOptions.NoOptions> API = LocationApiConstants.API;
}
