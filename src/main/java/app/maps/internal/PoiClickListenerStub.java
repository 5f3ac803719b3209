/*
 * Receives binder calls under the IOnPoiClickListener descriptor and turns transaction code 1 into
 * a call to onPoiClick, leaving the callback body to subclasses.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

import app.maps.common.BinderStub;
import app.maps.common.ParcelUtils;

public abstract class PoiClickListenerStub extends BinderStub implements PoiClickListener {
    public PoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            PointOfInterest poi = (PointOfInterest) ParcelUtils.readParcelable(data, PointOfInterest.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onPoiClick(poi);
            // This is written only after onPoiClick returns, so an exception thrown by the
            // callback skips the success reply.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
