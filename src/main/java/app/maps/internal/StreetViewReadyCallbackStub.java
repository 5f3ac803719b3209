/*
 * Receives binder calls under the IOnStreetViewPanoramaReadyCallback descriptor. For code 1 it
 * turns the incoming binder into a StreetViewPanoramaDelegate and passes it to
 * onStreetViewPanoramaReady.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.common.BinderStub;
import app.maps.common.ParcelUtils;

public abstract class StreetViewReadyCallbackStub extends BinderStub implements StreetViewReadyCallback {
    public StreetViewReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            StreetViewPanoramaDelegate panoramaDelegate;
            IBinder panoramaBinder = data.readStrongBinder();
            // A null binder yields a null delegate, so implementations must accept null.
            if (panoramaBinder == null) {
                panoramaDelegate = null;
            } else {
                // In the same process the binder may already carry a local
                // StreetViewPanoramaDelegate, which is then used directly instead of being
                // wrapped.
                IInterface iInterface = panoramaBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                if (iInterface instanceof StreetViewPanoramaDelegate) {
                    panoramaDelegate = (StreetViewPanoramaDelegate) iInterface;
                } else {
                    // Otherwise, calls go through a StreetViewPanoramaProxy built over the remote
                    // binder.
                    panoramaDelegate = new StreetViewPanoramaProxy(panoramaBinder);
                }
            }
            ParcelUtils.enforceNoDataAvail(data);
            onStreetViewPanoramaReady(panoramaDelegate);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
