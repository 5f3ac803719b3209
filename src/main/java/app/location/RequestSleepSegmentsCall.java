/*
 * RemoteCall behind ActivityRecognitionClient.C. It holds the client, the PendingIntent and the
 * SleepSegmentRequest until the framework runs accept with the connected
 * ActivityRecognitionGmsClient and the task's completion source. It then forwards the intent and
 * the request to the service's requestSleepSegments.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.SleepSegmentRequest;
import tasks.TaskCompletionSource;

public final class RequestSleepSegmentsCall implements RemoteCall {
    public final ActivityRecognitionClient client;
    public final PendingIntent intent;
    public final SleepSegmentRequest request;

    public RequestSleepSegmentsCall(ActivityRecognitionClient activityRecognitionClient, PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest) {
        this.client = activityRecognitionClient;
        this.intent = pendingIntent;
        this.request = sleepSegmentRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        ActivityRecognitionClient activityRecognitionClient = this.client;
        PendingIntent pendingIntent = this.intent;
        SleepSegmentRequest sleepSegmentRequest = this.request;
        ActivityRecognitionGmsClient activityRecognitionGmsClient = (ActivityRecognitionGmsClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // A new ResultStatusCallback is created for each call, tying the service's status to this
        // task's completion source. The PendingIntent has already been null-checked in
        // ActivityRecognitionClient.C before this call was queued.
        ResultStatusCallback resultStatusCallback = new ResultStatusCallback(activityRecognitionClient, taskCompletionSource);
        ((IGoogleLocationManagerService) activityRecognitionGmsClient.getService()).requestSleepSegments(pendingIntent, sleepSegmentRequest, resultStatusCallback);
    }
}
