/*
 * Adapts a GoogleMapController.InfoWindowCloseListener to InfoWindowCloseListenerStub, so each
 * closed info window reaches the app callback as a Marker.
 */
package app.maps.bridge;

import app.maps.delegate.MarkerDelegate;
import app.maps.internal.InfoWindowCloseListenerStub;
import app.maps.model.Marker;

public final class InfoWindowCallbackAdapter extends InfoWindowCloseListenerStub {

    public final GoogleMapController.InfoWindowCloseListener callback;

    public InfoWindowCallbackAdapter(GoogleMapController googleMapController,
                                     GoogleMapController.InfoWindowCloseListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onInfoWindowClose(MarkerDelegate marker) {
        // A new Marker wraps the MarkerDelegate on every close event.
        this.callback.onInfoWindowClose(new Marker(marker));
    }
}
