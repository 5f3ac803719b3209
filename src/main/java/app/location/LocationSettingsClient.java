/*
 * Task-based entry point for checking location settings. It binds a GoogleApi to
 * LocationApiConstants.API from either an Activity or a Context. checkLocationSettings wraps a
 * CheckLocationSettingsCall in a TaskApiCall run through doRead, and the call completes the
 * returned task once the service answers through LocationSettingsResultCallback.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.LocationSettingsRequest;
import geofencing.LocationSettingsResponse;
import geofencing.SettingsClient;
import tasks.Task;
import annotation.NonNull;

public final class LocationSettingsClient extends GoogleApi implements SettingsClient {
    public static final int VERSION = 0;

    public LocationSettingsClient(@NonNull Activity activity) {
        super(activity, LocationApiConstants.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest locationSettingsRequest) {
        // The request is not checked here; a null request is rejected only when
        // CheckLocationSettingsCall runs.
        return doRead(TaskApiCall.builder().run(new CheckLocationSettingsCall(locationSettingsRequest)).setMethodKey(2426).build());
    }

    public LocationSettingsClient(@NonNull Context context) {
        super(context, LocationApiConstants.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }
}
