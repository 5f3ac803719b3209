/*
 * Adapts a GoogleMapController.InfoWindowAdapter to InfoWindowAdapterStub and returns the app's
 * info window content to the caller in IObjectWrapper form.
 */
package app.maps.bridge;

import app.maps.delegate.MarkerDelegate;
import app.maps.internal.InfoWindowAdapterStub;
import app.maps.model.Marker;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ObjectResultCallbackAdapter extends InfoWindowAdapterStub {
    public final GoogleMapController.InfoWindowAdapter callback;

    public ObjectResultCallbackAdapter(GoogleMapController googleMapController, GoogleMapController.InfoWindowAdapter callback) {
        this.callback = callback;
    }

    @Override
    public final IObjectWrapper getInfoWindow(MarkerDelegate marker) {
        // Each request wraps the MarkerDelegate in a new Marker. Whatever the callback returns is
        // wrapped by ObjectWrapper.wrap and returned without any check.
        return ObjectWrapper.wrap(callback.getInfoWindow(new Marker(marker)));
    }

    @Override
    public final IObjectWrapper getInfoContents(MarkerDelegate marker) {
        // Same path as getInfoWindow, but it uses the callback's getInfoContents result.
        return ObjectWrapper.wrap(callback.getInfoContents(new Marker(marker)));
    }
}
