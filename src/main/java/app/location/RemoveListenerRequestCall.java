/*
 * API method that unregisters a W3.l_2 listener through removeListenerByKey and settles through
 * the task from FusedLocationApiImpl.toTask(this).
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;

/**
 * Removes the registration of a location callback by its listener key.
 */
public final class RemoveListenerRequestCall extends LocationBaseApiMethod {

    public final W3.l_2 listener;

    public RemoveListenerRequestCall(FusedLocationApiImpl impl, GoogleApiClient client, W3.l_2 listener) {
        super(client);
        this.listener = listener;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        final W3.l_2 listener = this.listener;
        // The tag is the simple name of W3.l_2, not the "GetCurrentLocation" tag that
        // CurrentLocationCallback uses, so this key does not match a registration made under that
        // other tag.
        final ListenerHolder.ListenerKey<W3.l_2> key = ListenerHolders.createListenerKey(listener, W3.l_2.class.getSimpleName());
        ((LocationServiceClient) client).removeListenerByKey(key, true, FusedLocationApiImpl.toTask(this));
    }

}
