/*
 * Registers a location request held by a ListenerHolder with the location service client,
 * reporting the outcome through the task from FusedLocationApiImpl.toTask(this).
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationRequest;

/**
 * API method that requests location updates for a listener holder.
 */
public final class LocationUpdatesCall extends LocationBaseApiMethod {

    public final ListenerHolder holder;
    public final LocationRequest request;

    public LocationUpdatesCall(FusedLocationApiImpl impl, GoogleApiClient client, ListenerHolder holder, LocationRequest request) {
        super(client);
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        // A fresh ListenerHolderRef is made on each execution and starts with the stored holder.
        // If a different holder is set on it later, the old one is cleared; setting the same
        // holder again changes nothing.
        final ListenerHolderRef localRef = new ListenerHolderRef(holder);
        ((LocationServiceClient) client).requestLocationUpdatesWithListener(localRef, request, FusedLocationApiImpl.toTask(this));
    }
}
