/*
 * Receives binder calls under the IOnPolylineClickListener descriptor. For code 1 it converts the
 * incoming binder into a PolylineDelegate and hands it to onPolylineClick.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.common.BinderStub;
import app.maps.common.ParcelUtils;
import app.maps.common.PolylineDelegate;
import app.maps.common.PolylineDelegateStub;

public abstract class PolylineClickListenerStub extends BinderStub implements PolylineClickListener {
    public PolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // The polyline is sent as a strong binder, and PolylineDelegateStub.asInterface makes
            // it callable as a delegate.
            PolylineDelegate polyline = PolylineDelegateStub.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            onPolylineClick(polyline);
            reply.writeNoException();
            return true;
        }
        // Any other code is not handled here.
        return false;
    }
}
