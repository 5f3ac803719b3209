/*
 * Completion listener that forwards only failures to completionSource.
 */
package app.location;

import java.util.Objects;

public final class TaskFailureListener implements h4.e_2 {

    public final h4.l_2 completionSource;

    public TaskFailureListener(h4.l_2 completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(h4.k_2 task) {
        // When task.v() is false, task.q() must be non-null (otherwise NullPointerException) and
        // goes to completionSource.d; when it is true, nothing happens.
        if (!task.v()) {
            final Exception exception = task.q();
            Objects.requireNonNull(exception);
            completionSource.d(exception);
        }
    }

}
