/*
 * Wraps a GoogleMapController.MyLocationButtonClickListener in a
 * MyLocationButtonClickListenerStub, so each my-location button click that reaches the stub goes
 * straight to the app callback.
 */
package app.maps.bridge;

import android.os.RemoteException;

import app.maps.internal.MyLocationButtonClickListenerStub;

public final class BooleanCallbackAdapter extends MyLocationButtonClickListenerStub {

    public final GoogleMapController.MyLocationButtonClickListener callback;

    public BooleanCallbackAdapter(GoogleMapController googleMapController,
                                  GoogleMapController.MyLocationButtonClickListener callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onMyLocationButtonClick() throws RemoteException {
        // The callback's boolean is returned unchanged as the stub's own result.
        return this.callback.onMyLocationButtonClick();
    }
}
