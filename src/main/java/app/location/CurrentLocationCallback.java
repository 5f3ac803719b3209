/*
 * One-shot location callback: the first LocationResult it receives completes completionSource, and
 * it then removes its own registration from the client.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationResult;

public final class CurrentLocationCallback extends W3.l_2 {

    public final LocationServiceClient client;
    public final h4.l_2 completionSource;

    public CurrentLocationCallback(LocationServiceClient client, h4.l_2 completionSource) {
        this.client = client;
        this.completionSource = completionSource;
    }

    @Override
    public final void b(LocationResult result) {
        // Complete with the delivered location, then unregister this one-shot callback.
        completionSource.e(result.s0());
        // The key is built from this object and the tag "GetCurrentLocation", so it matches a
        // registration made under that same pair. A RemoteException during removal is dropped
        // because the result has already been set.
        try {
            client.removeListenerByKey(ListenerHolders.createListenerKey(this, "GetCurrentLocation"), false, new h4.l_2<>());
        } catch (RemoteException ignored) {
        }
    }

}
