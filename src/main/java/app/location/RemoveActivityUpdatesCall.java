/*
 * RemoteCall behind ActivityRecognitionClient.k. When it runs against the connected
 * ActivityRecognitionGmsClient with the task's completion source, it asks the service to remove
 * activity updates for the PendingIntent. The service's reply reaches the task through a
 * StatusCallback, then a TaskCompletionResultHolder, then the completion source.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.Preconditions;
import tasks.TaskCompletionSource;

public final class RemoveActivityUpdatesCall implements RemoteCall {
    public final PendingIntent pendingIntent;

    public RemoveActivityUpdatesCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        ActivityRecognitionGmsClient activityRecognitionGmsClient = (ActivityRecognitionGmsClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        Api api = ActivityRecognitionClient.API;
        TaskCompletionResultHolder taskCompletionResultHolder = new TaskCompletionResultHolder(taskCompletionSource);
        // Both checks run when the call executes, so a null PendingIntent throws from inside the
        // queued call, not at construction.
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        Preconditions.checkNotNull(taskCompletionResultHolder, "ResultHolder not provided.");
        // StatusCallback hands the service's status to the holder's setResult, where TaskUtil
        // turns a success status into a null result and any other status into an ApiException.
        StatusCallback statusCallback = new StatusCallback(taskCompletionResultHolder);
        ((IGoogleLocationManagerService) activityRecognitionGmsClient.getService()).removeActivityUpdates(pendingIntent, statusCallback);
    }
}
