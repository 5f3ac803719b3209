/*
 * Binder status callback that completes a task from the Status the service reports;
 * RequestSleepSegmentsCall creates one for each sleep-segment request.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import tasks.TaskCompletionSource;

public final class ResultStatusCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource resultSource;

    public ResultStatusCallback(ActivityRecognitionClient activityRecognitionClient, TaskCompletionSource taskCompletionSource) {
        this.resultSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        // A success status completes the source with a result, and any other status sets an
        // ApiException carrying that status.
        TaskUtil.setResultOrApiException(status, this.resultSource);
    }
}
