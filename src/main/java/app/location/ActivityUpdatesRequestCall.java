/*
 * RemoteCall that registers activity transition updates for a request and a PendingIntent, and
 * reports the service's answer through a status callback. accept gets the connected
 * ActivityRecognitionGmsClient and an h4.l_2. It wraps the h4.l_2 in a TaskCompletionResultHolder,
 * and a StatusCallback feeds that holder when the service replies.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.zzb;

public final class ActivityUpdatesRequestCall implements RemoteCall {

    public final zzb request;
    public final PendingIntent intent;

    public ActivityUpdatesRequestCall(zzb request, PendingIntent intent) {
        this.request = request;
        this.intent = intent;
    }

    @Override
    public final void accept(Object api, Object response) throws RemoteException {
        final zzb request = this.request;
        final PendingIntent intent = this.intent;

        final ActivityRecognitionGmsClient client = (ActivityRecognitionGmsClient) api;
        final h4.l_2 taskCompletionSource = (h4.l_2) response;

        final Api api2 = ActivityRecognitionClient.API;

        TaskCompletionResultHolder resultHolder;
        StatusCallback statusCallback;
        IGoogleLocationManagerService service;

        resultHolder = new TaskCompletionResultHolder(taskCompletionSource);
        // The holder is built first, but all three checks run before the service is touched. A
        // null request or intent therefore throws NullPointerException with its message and makes
        // no remote call.
        Preconditions.checkNotNull(request, "ActivityRecognitionRequest can't be null.");
        Preconditions.checkNotNull(intent, "PendingIntent must be specified.");
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");

        statusCallback = new StatusCallback(resultHolder);
        service = (IGoogleLocationManagerService) client.getService();
        // accept sets no result itself; the outcome reaches the h4.l_2 only when the service calls
        // statusCallback.
        service.requestActivityTransitionUpdatesWithCallback(request, intent, statusCallback);
    }
}
