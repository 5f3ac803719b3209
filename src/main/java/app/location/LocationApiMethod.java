/*
 * Shared base for the activity recognition API methods, bound to the Api W3.a_2.a; subclasses do
 * their work in doExecute and finish with setResult.
 */
package app.location;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Base API method whose failed result is the status itself.
 */
public abstract class LocationApiMethod extends BaseImplementation.ApiMethodImpl {

    public LocationApiMethod(GoogleApiClient apiClient) {
        super(W3.a_2.a, apiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status implements Result, so a failed call yields its own Status, which fits the
        // PendingResult<Status> that the callers return.
        return status;
    }

    @Override
    @KeepForSdk
    public final void setResult(Object result) {
        // The parameter is widened to Object; a value that is not a Result throws
        // ClassCastException before it reaches the base class.
        super.setResult((Result) result);
    }
}
