/*
 * Receives binder calls under the IOnStreetViewPanoramaChangeListener descriptor. For code 1 it
 * rebuilds a StreetViewPanoramaLocation from the parcel and passes it to onStreetViewChange.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import app.maps.common.BinderStub;
import app.maps.common.ParcelUtils;

public abstract class StreetViewChangeListenerStub extends BinderStub implements StreetViewChangeListener {
    public StreetViewChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Uses StreetViewPanoramaLocation.CREATOR to rebuild the location, then follows the
            // same read, check, call, reply order as the other stubs alongside.
            StreetViewPanoramaLocation location = (StreetViewPanoramaLocation) ParcelUtils.readParcelable(data, StreetViewPanoramaLocation.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onStreetViewChange(location);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
