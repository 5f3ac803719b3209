/*
 * Remote call that stores a single mock-mode flag at construction and forwards it, together with
 * the completion source, to the client.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * {@link RemoteCall} that passes a flag to
 * {@link LocationServiceClient#setMockMode(boolean, h4.l_2)}.
 */
public final class SetMockModeCall implements RemoteCall {
    public final boolean enabled;

    public SetMockModeCall(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object locationServiceClient, Object taskCompletionSource) throws RemoteException {
        boolean enabled = this.enabled;

        // The first argument must be a LocationServiceClient and the second an h4.l_2, or the
        // casts throw ClassCastException.
        LocationServiceClient locationServiceClient2 = (LocationServiceClient) locationServiceClient;
        h4.l_2 taskCompletionSource2 = (h4.l_2) taskCompletionSource;

        Api api = LocationApiConstants.API;
        // The task is not completed here; the completion source is passed on to the client
        // together with the flag.
        locationServiceClient2.setMockMode(enabled, taskCompletionSource2);
    }
}
