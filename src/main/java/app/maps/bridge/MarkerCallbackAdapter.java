/*
 * Adapts an OnStreetViewPanoramaReadyCallback to StreetViewReadyCallbackStub, so the app callback
 * runs when the panorama delegate is ready.
 */
package app.maps.bridge;

import app.maps.internal.StreetViewPanoramaDelegate;
import app.maps.internal.StreetViewReadyCallbackStub;

import android.os.RemoteException;

public final class MarkerCallbackAdapter extends StreetViewReadyCallbackStub {
    public final OnStreetViewPanoramaReadyCallback callback;

    public MarkerCallbackAdapter(StreetViewFragmentWrapper fragmentWrapper,
                                 OnStreetViewPanoramaReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStreetViewPanoramaReady(StreetViewPanoramaDelegate streetViewPanoramaDelegate) throws RemoteException {
        // The StreetViewPanoramaDelegate is wrapped in a new ScreenStateUtil, and that object is
        // what the app callback receives.
        this.callback.onStreetViewPanoramaReady(new ScreenStateUtil(streetViewPanoramaDelegate));
    }
}
