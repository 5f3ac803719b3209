/*
 * Turns each polyline click reported to the stub into a call on a PolylineClickListener;
 * setOnPolylineClickListener creates one per registration.
 */
package app.maps.bridge;

import app.maps.delegate.PolylineDelegate;
import app.maps.internal.PolylineClickListenerStub;
import app.maps.model.Polyline;

public final class PolylineClickAdapter extends PolylineClickListenerStub {
	public final GoogleMapController.PolylineClickListener listener;

	public PolylineClickAdapter(GoogleMapController controller, GoogleMapController.PolylineClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onPolylineClick(PolylineDelegate polylineDelegate) {
		// A new Polyline wraps the delegate on every click, so two clicks on one line give two
		// distinct Polyline objects.
		this.listener.onPolylineClick(new Polyline(polylineDelegate));
	}
}
