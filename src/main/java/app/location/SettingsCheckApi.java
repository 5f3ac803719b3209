/*
 * Settings check for GoogleApiClient callers. checkLocationSettings enqueues a
 * LocationSettingsMethod on the given client and returns its PendingResult, which resolves once
 * the method's doExecute receives the service's answer.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import geofencing.SettingsApi;

public final class SettingsCheckApi implements SettingsApi {
    @Override
    public final PendingResult<LocationSettingsResult> checkLocationSettings(final GoogleApiClient googleApiClient, final LocationSettingsRequest locationSettingsRequest) {
        return googleApiClient.enqueue(new LocationSettingsMethod(this, googleApiClient, locationSettingsRequest, null));
    }
}
