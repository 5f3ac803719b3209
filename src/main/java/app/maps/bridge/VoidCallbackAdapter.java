/*
 * Adapts a GoogleMapController.MapLoadedCallback to MapLoadedCallbackStub.
 */
package app.maps.bridge;

import android.os.RemoteException;

import app.maps.internal.MapLoadedCallbackStub;

public final class VoidCallbackAdapter extends MapLoadedCallbackStub {
    public final GoogleMapController.MapLoadedCallback callback;

    public VoidCallbackAdapter(GoogleMapController googleMapController, GoogleMapController.MapLoadedCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onMapLoaded() throws RemoteException {
        // The load event carries no data and is passed straight to the app callback.
        this.callback.onMapLoaded();
    }
}
