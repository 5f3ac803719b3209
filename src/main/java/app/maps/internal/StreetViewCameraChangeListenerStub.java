/*
 * Receives binder calls under the IOnStreetViewPanoramaCameraChangeListener descriptor. For
 * transaction code 1 it rebuilds the StreetViewPanoramaCamera from the parcel and then calls
 * onStreetViewCameraChange.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import app.maps.common.BinderStub;
import app.maps.common.ParcelUtils;

public abstract class StreetViewCameraChangeListenerStub extends BinderStub implements StreetViewCameraChangeListener {
    public StreetViewCameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            StreetViewPanoramaCamera camera = (StreetViewPanoramaCamera) ParcelUtils.readParcelable(data, StreetViewPanoramaCamera.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onStreetViewCameraChange(camera);
            // This is reached only if the callback returns normally; an exception from
            // onStreetViewCameraChange skips the success reply.
            reply.writeNoException();
            return true;
        }
        // Any other code returns false and is left unhandled.
        return false;
    }
}
