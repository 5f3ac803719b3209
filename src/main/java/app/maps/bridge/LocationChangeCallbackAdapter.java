/*
 * Adapts a GoogleMapController.LocationChangeListener to MyLocationClickListenerStub.
 */
package app.maps.bridge;

import android.location.Location;

import app.maps.internal.MyLocationClickListenerStub;

public final class LocationChangeCallbackAdapter extends MyLocationClickListenerStub {
    public final GoogleMapController.LocationChangeListener callback;

    public LocationChangeCallbackAdapter(GoogleMapController googleMapController,
                                         GoogleMapController.LocationChangeListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onMyLocationClick(Location location) {
        // A my-location click goes to the callback's onLocationChange with the same Location
        // object, not a copy made here.
        this.callback.onLocationChange(location);
    }
}
