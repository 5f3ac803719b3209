/*
 * Adapts a GoogleMapController.PolygonClickListener to PolygonClickListenerStub, so each polygon
 * click reaches the app callback.
 */
package app.maps.bridge;

import app.maps.delegate.PolygonDelegate;
import app.maps.internal.PolygonClickListenerStub;
import app.maps.model.Polygon;

public final class ProjectionCallbackAdapter extends PolygonClickListenerStub {

    public final GoogleMapController.PolygonClickListener callback;

    public ProjectionCallbackAdapter(GoogleMapController googleMapController,
                                     GoogleMapController.PolygonClickListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onPolygonClick(PolygonDelegate polygon) {
        // A new Polygon wraps the PolygonDelegate on every click event.
        this.callback.onPolygonClick(new Polygon(polygon));
    }
}
