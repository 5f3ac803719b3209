/*
 * API method that removes the location updates registered for a PendingIntent. It calls
 * removeLocationUpdatesWithIntent on the location service client with that intent, the task from
 * FusedLocationApiImpl.toTask(this), and null as the third argument.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class RemoveLocationPendingCall extends LocationBaseApiMethod {

    public final PendingIntent intent;

    public RemoveLocationPendingCall(FusedLocationApiImpl impl, GoogleApiClient client, PendingIntent intent) {
        super(client);
        this.intent = intent;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationServiceClient) client).removeLocationUpdatesWithIntent(intent, FusedLocationApiImpl.toTask(this), null);
    }

}
