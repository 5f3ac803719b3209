/*
 * Adapts a GoogleMapController.MyLocationChangeListenerDeprecated to MyLocationChangeListenerStub
 * and delivers each location change to the app callback.
 */
package app.maps.bridge;

import android.location.Location;

import app.maps.internal.MyLocationChangeListenerStub;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class LocationCallbackAdapter extends MyLocationChangeListenerStub {

    public final GoogleMapController.MyLocationChangeListenerDeprecated callback;

    public LocationCallbackAdapter(GoogleMapController googleMapController,
                                   GoogleMapController.MyLocationChangeListenerDeprecated callback) {
        this.callback = callback;
    }

    @Override
    public final void onMyLocationChange(IObjectWrapper location) {
        // The location arrives inside an IObjectWrapper. ObjectWrapper.unwrap takes the object out
        // and the cast makes it a Location, so a wrapper holding any other type fails here with a
        // ClassCastException.
        this.callback.onMyLocationChange((Location) ObjectWrapper.unwrap(location));
    }
}
