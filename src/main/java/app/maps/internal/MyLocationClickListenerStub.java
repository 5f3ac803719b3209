/*
 * Receives incoming binder calls under the IOnMyLocationClickListener descriptor and turns
 * transaction code 1 into a call to onMyLocationClick, which subclasses implement.
 */
package app.maps.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.common.BinderStub;
import app.maps.common.ParcelUtils;

public abstract class MyLocationClickListenerStub extends BinderStub implements MyLocationClickListener {
    public MyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // The Location is rebuilt from the parcel with Location.CREATOR before the callback
            // runs.
            Location location = (Location) ParcelUtils.readParcelable(data, Location.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onMyLocationClick(location);
            reply.writeNoException();
            return true;
        }
        // Other codes are left unhandled.
        return false;
    }
}
