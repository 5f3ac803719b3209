/*
 * Adapts a TaskCompletionSource to the ResultHolder interface, so callback code written for
 * pending results can complete a Task; RemoveActivityUpdatesCall uses it behind a StatusCallback.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import tasks.TaskCompletionSource;
import annotation.Nullable2;

public final class TaskCompletionResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource resultSource;

    public TaskCompletionResultHolder(TaskCompletionSource taskCompletionSource) {
        Preconditions.checkNotNull(taskCompletionSource);
        this.resultSource = taskCompletionSource;
    }

    @Override
    public final void setFailedResult(@Nullable2 Status status) {
        // A null status is ignored, and the completion source is left untouched.
        if (status == null) {
            return;
        }
        this.resultSource.b(new ApiException(status));
    }

    @Override
    public final void setResult(Object obj) {
        // The object must be a Status, or the cast throws. TaskUtil sets a null result for a
        // success status and an ApiException for any other.
        Status status = (Status) obj;
        TaskUtil.setResultOrApiException(status, null, this.resultSource);
    }
}
