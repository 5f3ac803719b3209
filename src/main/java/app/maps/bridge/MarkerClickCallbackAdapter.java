/*
 * Adapts a GoogleMapController.InfoWindowLongClickListener to InfoWindowLongClickListenerStub, so
 * each long click on an info window reaches the app callback.
 */
package app.maps.bridge;

import app.maps.delegate.MarkerDelegate;
import app.maps.internal.InfoWindowLongClickListenerStub;
import app.maps.model.Marker;

public final class MarkerClickCallbackAdapter extends InfoWindowLongClickListenerStub {

    public final GoogleMapController.InfoWindowLongClickListener callback;

    public MarkerClickCallbackAdapter(GoogleMapController googleMapController,
                                      GoogleMapController.InfoWindowLongClickListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onInfoWindowLongClick(MarkerDelegate marker) {
        // The MarkerDelegate is wrapped in a new Marker on every long click before it is passed
        // on.
        this.callback.onInfoWindowLongClick(new Marker(marker));
    }
}
