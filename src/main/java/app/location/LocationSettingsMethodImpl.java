/*
 * Base for settings-check API methods bound to LocationApiConstants.API. It supplies the result
 * the framework uses when a call fails, and a setResult that accepts an untyped object and casts
 * it to Result.
 */
package app.location;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationSettingsResult;

public abstract class LocationSettingsMethodImpl extends BaseImplementation.ApiMethodImpl {
    public LocationSettingsMethodImpl(GoogleApiClient googleApiClient) {
        super(LocationApiConstants.API, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failed result carries only the status and null settings states, so readers must check
        // the status before using the states.
        return new LocationSettingsResult(status, null);
    }

    @Override
    @KeepForSdk
    public final void setResult(Object obj) {
        super.setResult((Result) obj);
    }
}
