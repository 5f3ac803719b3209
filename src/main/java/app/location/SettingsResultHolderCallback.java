/*
 * Settings callback that passes each LocationSettingsResult straight to a
 * BaseImplementation.ResultHolder without checking its status, so a failed check arrives as a
 * result carrying that status rather than as an error.
 */
package app.location;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsResultHolderCallback extends SettingsCallbackStub {

    public final BaseImplementation.ResultHolder resultHolder;

    public SettingsResultHolderCallback(BaseImplementation.ResultHolder resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onSettingsResult(LocationSettingsResult result) {
        resultHolder.setResult(result);
    }
}
