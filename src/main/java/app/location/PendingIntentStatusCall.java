/*
 * RemoteCall that removes activity transition updates for a PendingIntent and reports the
 * service's status to the h4.l_2 passed to accept.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.Preconditions;

public final class PendingIntentStatusCall implements RemoteCall {

    public final PendingIntent intent;

    public PendingIntentStatusCall(PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public final void accept(Object binder, Object holder) throws RemoteException {
        final PendingIntent intent = this.intent;

        final ActivityRecognitionGmsClient client = (ActivityRecognitionGmsClient) binder;
        final h4.l_2 taskCompletionSource = (h4.l_2) holder;

        final Api api = ActivityRecognitionClient.API;
        // The h4.l_2 is wrapped in a TaskCompletionResultHolder, which the StatusCallback settles
        // when the service answers.
        final TaskCompletionResultHolder resultHolder = new TaskCompletionResultHolder(taskCompletionSource);
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
        final StatusCallback statusCallback = new StatusCallback(resultHolder);
        final IGoogleLocationManagerService service = (IGoogleLocationManagerService) client.getService();

        // accept sets no result itself; completion arrives only through statusCallback.
        service.removeActivityTransitionUpdates(intent, statusCallback);
    }

}
