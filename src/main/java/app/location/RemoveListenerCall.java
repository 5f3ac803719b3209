/*
 * API method that unregisters a W3.m_2 listener from the location service client and settles
 * through the task from FusedLocationApiImpl.toTask(this).
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;

public final class RemoveListenerCall extends LocationBaseApiMethod {

    public final W3.m_2 listener;

    public RemoveListenerCall(FusedLocationApiImpl impl, GoogleApiClient client, W3.m_2 listener) {
        super(client);
        this.listener = listener;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        final W3.m_2 listener = this.listener;
        // The key combines the listener object with the simple name of W3.m_2, so it matches only
        // a registration keyed by this same listener and tag.
        final ListenerHolder.ListenerKey<W3.m_2> key = ListenerHolders.createListenerKey(listener, W3.m_2.class.getSimpleName());
        ((LocationServiceClient) client).removeListener(key, true, FusedLocationApiImpl.toTask(this));
    }

}
