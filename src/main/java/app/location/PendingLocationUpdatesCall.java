/*
 * Passes the intent and request together to requestLocationUpdatesWithIntent. The outcome of the
 * registration settles this call through the task built by FusedLocationApiImpl.toTask(this).
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

/**
 * API method for requesting location updates delivered to a client-supplied intent.
 */
public final class PendingLocationUpdatesCall extends LocationBaseApiMethod {

    /**
     * Both fields are captured once at construction and read again on each doExecute.
     */
    public final PendingIntent intent;
    public final LocationRequest request;

    public PendingLocationUpdatesCall(FusedLocationApiImpl impl, GoogleApiClient client, PendingIntent intent, LocationRequest request) {
        super(client);
        this.intent = intent;
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationServiceClient) client).requestLocationUpdatesWithIntent(intent, request, FusedLocationApiImpl.toTask(this));
    }
}
