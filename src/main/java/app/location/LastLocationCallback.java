/*
 * Receives the service's status and location and settles resultHolder: with the location when the
 * status is successful, otherwise with an ApiException built from the status. The client passed to
 * the constructor is not kept.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

public final class LastLocationCallback extends LocationStatusCallbackStub {

    public final h4.l_2 resultHolder;

    public LastLocationCallback(LocationServiceClient client, h4.l_2 resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onLocationResult(Status status, Location location) {
        TaskUtil.setResultOrApiException(status, location, resultHolder);
    }

}
