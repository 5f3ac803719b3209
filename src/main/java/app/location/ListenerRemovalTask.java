/*
 * h4.h_2 implementation whose a() unregisters a listener from a LocationServiceClient by a key
 * fixed at construction.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Removes the listener registered under the given key.
 */
public final class ListenerRemovalTask implements h4.h_2 {

    public final LocationServiceClient client;
    public final ListenerHolder.ListenerKey key;

    public ListenerRemovalTask(LocationServiceClient client, ListenerHolder.ListenerKey key) {
        this.client = client;
        this.key = key;
    }

    @Override
    public final void a() {
        final LocationServiceClient client = this.client;
        try {
            // The flag passed is true, and a fresh h4.l_2 is supplied that nothing here reads; a
            // RemoteException is ignored, so a() never reports a failed removal.
            client.removeListenerByKey(key, true, new h4.l_2<>());
        } catch (RemoteException ignored) {
        }
    }

}
