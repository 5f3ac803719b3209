/*
 * Forwards point-of-interest clicks from the PoiClickListenerStub callback to a PoiClickListener,
 * passing the PointOfInterest through unchanged; setOnPoiClickListener creates one per
 * registration.
 */
package app.maps.bridge;

import android.os.RemoteException;

import app.maps.internal.PoiClickListenerStub;

import com.google.android.gms.maps.model.PointOfInterest;

public final class PoiClickAdapter extends PoiClickListenerStub {
	public final GoogleMapController.PoiClickListener listener;

	public PoiClickAdapter(GoogleMapController controller, GoogleMapController.PoiClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onPoiClick(PointOfInterest pointOfInterest) throws RemoteException {
		this.listener.onPoiClick(pointOfInterest);
	}
}
