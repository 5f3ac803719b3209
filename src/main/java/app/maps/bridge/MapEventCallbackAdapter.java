/*
 * Adapts a GoogleMapController.MarkerDragListener to MarkerDragListenerStub and relays the start,
 * the progress and the end of a marker drag.
 */
package app.maps.bridge;

import app.maps.delegate.MarkerDelegate;
import app.maps.internal.MarkerDragListenerStub;
import app.maps.model.Marker;

public final class MapEventCallbackAdapter extends MarkerDragListenerStub {

    public final GoogleMapController.MarkerDragListener callback;

    public MapEventCallbackAdapter(GoogleMapController controller,
                                   GoogleMapController.MarkerDragListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onMarkerDragStart(MarkerDelegate marker) {
        // Each of the three events wraps its MarkerDelegate in a new Marker. The start, drag and
        // end calls of one drag therefore hand the callback distinct Marker objects.
        this.callback.onMarkerDragStart(new Marker(marker));
    }

    @Override
    public final void onMarkerDrag(MarkerDelegate marker) {
        this.callback.onMarkerDrag(new Marker(marker));
    }

    @Override
    public final void onMarkerDragEnd(MarkerDelegate marker) {
        this.callback.onMarkerDragEnd(new Marker(marker));
    }
}
