/*
 * Adapts an OnMapReadyCallback to MapReadyCallbackStub; MapFragmentLifecycleDelegate.getMapAsync
 * creates one for each request.
 */
package app.maps.bridge;

import app.maps.internal.GoogleMapDelegate;
import app.maps.internal.MapReadyCallbackStub;

import android.os.RemoteException;

public final class PanoramaCallbackAdapter extends MapReadyCallbackStub {

    public final OnMapReadyCallback callback;

    public PanoramaCallbackAdapter(MapFragmentLifecycleDelegate MapFragmentLifecycleDelegate,
                                   OnMapReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onMapReady(GoogleMapDelegate googleMap) throws RemoteException {
        // The ready GoogleMapDelegate is wrapped in a new GoogleMapController, so each onMapReady
        // call hands the app a fresh controller.
        this.callback.onMapReady(new GoogleMapController(googleMap));
    }
}
