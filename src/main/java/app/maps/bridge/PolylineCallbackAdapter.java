/*
 * Adapts a GoogleMapController.GroundOverlayClickListener to GroundOverlayClickListenerStub, so
 * each ground overlay click reaches the app callback.
 */
package app.maps.bridge;

import app.maps.delegate.CircleDelegate;
import app.maps.internal.GroundOverlayClickListenerStub;
import app.maps.model.GroundOverlay;

public final class PolylineCallbackAdapter extends GroundOverlayClickListenerStub {

    public final GoogleMapController.GroundOverlayClickListener callback;

    public PolylineCallbackAdapter(GoogleMapController googleMapController,
                                   GoogleMapController.GroundOverlayClickListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onGroundOverlayClick(CircleDelegate groundOverlay) {
        // The clicked overlay arrives as a CircleDelegate and is wrapped in a new GroundOverlay
        // before it reaches the callback.
        this.callback.onGroundOverlayClick(new GroundOverlay(groundOverlay));
    }
}
