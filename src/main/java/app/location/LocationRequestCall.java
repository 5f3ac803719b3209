/*
 * Sends a LocationRequest tied to a ListenerHolder to the location service client; completion is
 * routed through the task from FusedLocationApiImpl.toTask(this).
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationRequest;

/**
 * API method for establishing a listener-based location request.
 */
public final class LocationRequestCall extends LocationBaseApiMethod {

    public final ListenerHolder holder;
    public final LocationRequest request;

    public LocationRequestCall(FusedLocationApiImpl impl, GoogleApiClient client, ListenerHolder holder, LocationRequest request) {
        super(client);
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationServiceClient) client).requestLocationUpdatesWithHolder(new ListenerHolderRef(holder), request, FusedLocationApiImpl.toTask(this));
    }
}
