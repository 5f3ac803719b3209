/*
 * Bridges a finished Task to a BaseImplementation.ResultHolder by turning the task's outcome into
 * a Status.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import tasks.OnCompleteListener;
import tasks.Task;

public final class ResultCompletionListener implements OnCompleteListener {
    public final BaseImplementation.ResultHolder resultHolder;

    public ResultCompletionListener(BaseImplementation.ResultHolder resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onComplete(Task task) {
        BaseImplementation.ResultHolder resultHolder = this.resultHolder;
        // The checks run in this order: success, then cancellation, then exception. Success gives
        // RESULT_SUCCESS, cancellation gives RESULT_CANCELED, and an ApiException passes its own
        // status through.
        if (task.isSuccessful()) {
            resultHolder.setResult(Status.RESULT_SUCCESS);
            return;
        }
        if (task.isCanceled()) {
            resultHolder.setFailedResult(Status.RESULT_CANCELED);
            return;
        }
        Exception exception = task.getException();
        if (exception instanceof ApiException) {
            resultHolder.setFailedResult(((ApiException) exception).getStatus());
        } else {
            resultHolder.setFailedResult(Status.RESULT_INTERNAL_ERROR);
        }
    }
}
