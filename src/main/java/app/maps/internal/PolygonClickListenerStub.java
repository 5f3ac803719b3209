/*
 * Receives binder calls under the IOnPolygonClickListener descriptor. For code 1 it turns the
 * incoming binder into a PolygonDelegate and passes it to onPolygonClick.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.common.BinderStub;
import app.maps.common.ParcelUtils;
import app.maps.common.PolygonDelegate;
import app.maps.common.PolygonDelegateStub;

public abstract class PolygonClickListenerStub extends BinderStub implements PolygonClickListener {
    public PolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // The polygon arrives as a binder, not a parcelable, and
            // PolygonDelegateStub.asInterface turns it into a delegate.
            PolygonDelegate polygon = PolygonDelegateStub.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            onPolygonClick(polygon);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
