/*
 * RemoteCall that works on the connected ActivityRecognitionGmsClient, removing the activity
 * updates tied to the stored PendingIntent.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * Removes activity updates for a pending intent and completes the task.
 */
public final class RemovePendingIntentCall implements RemoteCall {

    public final PendingIntent intent;

    public RemovePendingIntentCall(PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public final void accept(Object api, Object response) throws RemoteException {
        final PendingIntent intent = this.intent;

        final ActivityRecognitionGmsClient client = (ActivityRecognitionGmsClient) api;
        final h4.l_2 taskCompletionSource = (h4.l_2) response;

        final Api api2 = ActivityRecognitionClient.API;
        client.removeActivityUpdates(intent);
        // Completion does not wait for a reply from the service: the h4.l_2 receives c(null) as
        // soon as removeActivityUpdates returns. A RemoteException skips this line and propagates
        // out of accept.
        taskCompletionSource.c(null);
    }
}
