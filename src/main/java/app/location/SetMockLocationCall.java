/*
 * API method that hands a Location to the location service client as the mock location. It settles
 * through the task from FusedLocationApiImpl.toTask(this).
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SetMockLocationCall extends LocationBaseApiMethod {

    public final Location location;

    public SetMockLocationCall(FusedLocationApiImpl impl, GoogleApiClient client, Location location) {
        super(client);
        this.location = location;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationServiceClient) client).setMockLocation(location, FusedLocationApiImpl.toTask(this));
    }

}
