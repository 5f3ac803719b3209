/*
 * Stateless remote call run with a LocationServiceClient and a completion source. The first
 * argument is cast to the client and the second to h4.l_2; a wrong type fails with
 * ClassCastException.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * {@link RemoteCall} that completes the task with the result of
 * {@link LocationServiceClient#getLastLocation()}.
 */
public final class GetLastLocationCall implements RemoteCall {
    /**
     * The call carries no fields, so this one shared object can serve every request.
     */
    public static final GetLastLocationCall INSTANCE = new GetLastLocationCall();

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        LocationServiceClient locationServiceClient = (LocationServiceClient) obj;
        h4.l_2 taskCompletionSource = (h4.l_2) obj2;

        Api api = LocationApiConstants.API;
        taskCompletionSource.c(locationServiceClient.getLastLocation());
    }
}
