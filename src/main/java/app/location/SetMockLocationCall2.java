/*
 * RemoteCall whose accept passes the Location fixed at construction, and its second argument cast
 * to h4.l_2, to LocationServiceClient.setMockLocation; a RemoteException propagates.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;

public final class SetMockLocationCall2 implements RemoteCall {
    public final Location location;

    public SetMockLocationCall2(Location location) {
        this.location = location;
    }

    @Override
    public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
        Api api = LocationApiConstants.API;
        ((LocationServiceClient) client).setMockLocation(this.location, (h4.l_2) taskCompletionSource);
    }
}
