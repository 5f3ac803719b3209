/*
 * Base for the fused location API methods, bound to LocationApiConstants.API. Subclasses implement
 * doExecute and settle the call through the task that FusedLocationApiImpl.toTask builds from
 * them.
 */
package app.location;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Base API method for fused location calls; the failed result is the status itself.
 */
public abstract class LocationBaseApiMethod extends BaseImplementation.ApiMethodImpl {

    public LocationBaseApiMethod(GoogleApiClient apiClient) {
        super(LocationApiConstants.API, apiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failure yields its own Status, so a caller waiting on a PendingResult<Status> gets the
        // error code directly.
        return status;
    }

    @Override
    @KeepForSdk
    public final void setResult(Object result) {
        // The parameter is widened to Object; anything that is not a Result throws
        // ClassCastException here.
        super.setResult((Result) result);
    }
}
