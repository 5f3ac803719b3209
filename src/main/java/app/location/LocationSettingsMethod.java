/*
 * Settings check for the GoogleApiClient path. SettingsCheckApi enqueues one of these objects, and
 * once the client is connected the framework calls doExecute. doExecute sends the captured request
 * to the location service with a SettingsResultHolderCallback that reports back into this method's
 * result.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationSettingsMethod extends LocationSettingsMethodImpl {
    public final LocationSettingsRequest request;

    public LocationSettingsMethod(SettingsCheckApi api, GoogleApiClient googleApiClient, LocationSettingsRequest locationSettingsRequest, String tag) {
        super(googleApiClient);
        this.request = locationSettingsRequest;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        LocationServiceClient locationServiceClient = (LocationServiceClient) anyClient;
        LocationSettingsRequest locationSettingsRequest = this.request;
        // A null request fails here, when the method executes, not when it is enqueued.
        Preconditions.checkArgument(locationSettingsRequest != null, "locationSettingsRequest can't be null");
        ((IGoogleLocationManagerService) locationServiceClient.getService()).checkLocationSettings(locationSettingsRequest, new SettingsResultHolderCallback(this), null);
    }
}
