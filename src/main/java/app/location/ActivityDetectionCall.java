/*
 * Asynchronous API method that asks the activity recognition service to report detections to a
 * PendingIntent at a chosen interval. LocationApiImpl.b builds it and queues it with
 * GoogleApiClient.execute, which later runs doExecute with the connected
 * ActivityRecognitionGmsClient.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

public final class ActivityDetectionCall extends LocationApiMethod {

    public final long intervalMillis;
    public final PendingIntent intent;

    public ActivityDetectionCall(LocationApiImpl impl, GoogleApiClient client, long intervalMillis, PendingIntent intent) {
        super(client);
        this.intervalMillis = intervalMillis;
        this.intent = intent;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        final ActivityRecognitionGmsClient gmsClient = (ActivityRecognitionGmsClient) client;

        long intervalMillis = this.intervalMillis;
        final PendingIntent intent = this.intent;

        Preconditions.checkNotNull(intent);
        // Both checks run before the service is reached. A null intent throws
        // NullPointerException, and a negative interval such as -1 throws IllegalArgumentException
        // with this message, so no remote call is made.
        Preconditions.checkArgument(intervalMillis >= 0, "detectionIntervalMillis must be >= 0");

        final IGoogleLocationManagerService mgrService = (IGoogleLocationManagerService) gmsClient.getService();
        mgrService.requestLocationUpdatesInterval(intervalMillis, true, intent);

        // Success is set only after the service call returns; a RemoteException from that call
        // propagates out of doExecute and skips this line.
        setResult(Status.RESULT_SUCCESS);
    }

}
