/*
 * Settings callback that settles resultHolder from the LocationSettingsResult the service returns.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsResultCallback extends SettingsCallbackStub {

    public final h4.l_2 resultHolder;

    public LocationSettingsResultCallback(h4.l_2 resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onSettingsResult(LocationSettingsResult result) {
        // On success resultHolder receives the result wrapped in W3.o_2; on failure it gets an
        // ApiException built from the result's status.
        TaskUtil.setResultOrApiException(result.getStatus(), new W3.o_2(result), resultHolder);
    }

}
