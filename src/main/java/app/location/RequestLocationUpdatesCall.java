/*
 * RemoteCall whose accept casts its arguments to LocationServiceClient and h4.l_2 and forwards
 * them to requestLocationUpdates, with the listener key and LocationRequest fixed at construction.
 * A RemoteException from that call propagates to the caller of accept.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationRequest;

public final class RequestLocationUpdatesCall implements RemoteCall {
    public final LocationListenerKey listenerKey;
    public final LocationRequest request;

    public RequestLocationUpdatesCall(LocationListenerKey listenerKey, LocationRequest locationRequest) {
        this.listenerKey = listenerKey;
        this.request = locationRequest;
    }

    @Override
    public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
        Api api = LocationApiConstants.API;
        ((LocationServiceClient) client).requestLocationUpdates(this.listenerKey, this.request, (h4.l_2) taskCompletionSource);
    }
}
