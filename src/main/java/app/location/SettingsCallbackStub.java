/*
 * Base for binder-side settings callbacks, registered with LocationServiceStub under the given
 * interface descriptor; subclasses only implement onSettingsResult.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

/**
 * Binder stub for settings callbacks; transaction 1 carries a {@link LocationSettingsResult}.
 */
public abstract class SettingsCallbackStub extends LocationServiceStub implements SettingsResultCallback {

    public SettingsCallbackStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Any other transaction code returns false and is left unhandled here.
        if (code != 1) {
            return false;
        }
        final LocationSettingsResult result = (LocationSettingsResult) ParcelHelper.readParcelable(in, LocationSettingsResult.CREATOR);
        ParcelHelper.finishReading(in);
        onSettingsResult(result);
        return true;
    }

}
