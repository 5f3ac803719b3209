/*
 * Adapts a GoogleMapController.CircleClickListener to CircleClickListenerStub, so each circle
 * click reaches the app callback.
 */
package app.maps.bridge;

import app.maps.delegate.CircleHandle;
import app.maps.internal.CircleClickListenerStub;
import app.maps.model.Circle;

public final class TileCallbackAdapter extends CircleClickListenerStub {
    public final GoogleMapController.CircleClickListener callback;

    public TileCallbackAdapter(GoogleMapController googleMapController,
                               GoogleMapController.CircleClickListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onCircleClick(CircleHandle circle) {
        // The CircleHandle is wrapped in a new Circle on every click.
        this.callback.onCircleClick(new Circle(circle));
    }
}
