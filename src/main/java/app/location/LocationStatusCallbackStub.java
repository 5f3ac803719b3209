/*
 * Decodes service transactions for the location status callback and passes them to
 * onLocationResult, which a subclass implements.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends LocationServiceStub implements StatusLocationCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only code 1 is handled. It carries a Status followed by a Location, read in that order;
        // any other code returns false to mark the transaction unhandled.
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
        Location location = (Location) ParcelUtils.readParcelable(data, Location.CREATOR);
        ParcelUtils.checkEndOfRead(data);
        onLocationResult(status, location);
        return true;
    }
}
