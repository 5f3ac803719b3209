/*
 * Receives binder calls under the IOnStreetViewPanoramaClickListener descriptor. For code 1 it
 * reads a StreetViewPanoramaOrientation and forwards it to onStreetViewPanoramaClick.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import app.maps.common.BinderStub;
import app.maps.common.ParcelUtils;

public abstract class StreetViewClickListenerStub extends BinderStub implements StreetViewClickListener {
    public StreetViewClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // A click delivers an orientation, the same type that orientationToPoint on
            // StreetViewPanoramaDelegate converts to a point.
            StreetViewPanoramaOrientation orientation = (StreetViewPanoramaOrientation) ParcelUtils.readParcelable(data, StreetViewPanoramaOrientation.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onStreetViewPanoramaClick(orientation);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
