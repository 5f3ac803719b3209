/*
 * Receives binder calls under the IOnStreetViewPanoramaLongClickListener descriptor. For code 1 it
 * reads a StreetViewPanoramaOrientation and forwards it to onStreetViewPanoramaLongClick.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import app.maps.common.BinderStub;
import app.maps.common.ParcelUtils;

public abstract class StreetViewLongClickListenerStub extends BinderStub implements StreetViewLongClickListener {
    public StreetViewLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Reads the same StreetViewPanoramaOrientation payload as the click stub; only the
            // descriptor and the callback method differ.
            StreetViewPanoramaOrientation orientation = (StreetViewPanoramaOrientation) ParcelUtils.readParcelable(data, StreetViewPanoramaOrientation.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onStreetViewPanoramaLongClick(orientation);
            reply.writeNoException();
            return true;
        }
        // Other codes are not handled.
        return false;
    }
}
