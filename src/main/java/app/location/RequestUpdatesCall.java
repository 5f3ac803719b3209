/*
 * Remote call that stores a PendingIntent and a LocationRequest at construction. Both fields are
 * final, so running the same object again repeats exactly the same request.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationRequest;

/**
 * {@link RemoteCall} that passes a {@link PendingIntent} and a {@link LocationRequest} to
 * {@link LocationServiceClient#requestLocationUpdates(PendingIntent, LocationRequest, h4.l_2)}.
 */
public final class RequestUpdatesCall implements RemoteCall {
    public final LocationRequest locationRequest;
    public final PendingIntent pendingIntent;

    public RequestUpdatesCall(PendingIntent pendingIntent, LocationRequest locationRequest) {
        this.pendingIntent = pendingIntent;
        this.locationRequest = locationRequest;
    }

    @Override
    public final void accept(Object locationServiceClient, Object taskCompletionSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        LocationRequest locationRequest = this.locationRequest;

        // The framework passes both arguments as Object. The first must be a LocationServiceClient
        // and the second an h4.l_2, or the casts throw ClassCastException.
        LocationServiceClient client = (LocationServiceClient) locationServiceClient;
        h4.l_2 completionSource = (h4.l_2) taskCompletionSource;

        Api api = LocationApiConstants.API;
        // Unlike GetLastLocationCall, this call does not complete the task itself; it hands the
        // completion source on to the client along with the request.
        client.requestLocationUpdates(pendingIntent, locationRequest, completionSource);
    }
}
