/*
 * Adapts a GoogleMapController.InfoWindowClickListener to InfoWindowClickListenerStub: each info
 * window click arrives as a MarkerDelegate and reaches the app callback as a Marker.
 */
package app.maps.bridge;

import app.maps.delegate.MarkerDelegate;
import app.maps.internal.InfoWindowClickListenerStub;
import app.maps.model.Marker;

public final class CameraCallbackAdapter extends InfoWindowClickListenerStub {

    public final GoogleMapController.InfoWindowClickListener callback;

    public CameraCallbackAdapter(GoogleMapController googleMapController,
                                 GoogleMapController.InfoWindowClickListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onInfoWindowClick(MarkerDelegate marker) {
        // A new Marker wraps the delegate on every click, so the callback gets a fresh object for
        // each event.
        this.callback.onInfoWindowClick(new Marker(marker));
    }
}
