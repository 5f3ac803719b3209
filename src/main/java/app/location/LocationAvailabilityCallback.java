/*
 * Flush callback that settles resultHolder, once the service reports completion, with a result
 * object fixed at construction.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzg;

public final class LocationAvailabilityCallback extends FlushCallback {

    public final Object resultObject;
    public final h4.l_2 resultHolder;

    public LocationAvailabilityCallback(Object resultObject, h4.l_2 resultHolder) {
        this.resultObject = resultObject;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onFlushComplete(zzg status) {
        // On success resultObject goes to resultHolder; a failed status becomes an ApiException
        // instead and resultObject is dropped.
        TaskUtil.setResultOrApiException(status.getStatus(), resultObject, resultHolder);
    }

    @Override
    public final void flush() {
    }
}
