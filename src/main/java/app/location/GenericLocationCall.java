/*
 * API method that asks the location service client to flush pending locations. The outcome of the
 * call arrives through the task that FusedLocationApiImpl.toTask builds from this method.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GenericLocationCall extends LocationBaseApiMethod {
    public GenericLocationCall(FusedLocationApiImpl impl, GoogleApiClient client) {
        super(client);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationServiceClient) client).flushLocations(FusedLocationApiImpl.toTask(this));
    }

}
