/*
 * API method that turns the location service's mock mode on or off according to enabled. It
 * settles through the task that FusedLocationApiImpl.toTask builds from this call.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class MockModeCall extends LocationBaseApiMethod {

    public final boolean enabled;

    public MockModeCall(FusedLocationApiImpl impl, GoogleApiClient client, boolean enabled) {
        super(client);
        this.enabled = enabled;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationServiceClient) client).setMockMode(enabled, FusedLocationApiImpl.toTask(this));
    }

}
