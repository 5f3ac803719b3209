/*
 * Implements LocationSource.LocationChangedListener by forwarding each location update to a
 * RemoteLocationListener.
 */
package app.maps.bridge;

import android.location.Location;
import android.os.RemoteException;

import app.maps.internal.RemoteLocationListener;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class LocationListenerAdapter implements LocationSource.LocationChangedListener {
    public final RemoteLocationListener listener;

    public LocationListenerAdapter(LocationSourceHolder locationSourceHolder,
                                   RemoteLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // onLocationChanged declares no checked exceptions. A RemoteException from the listener is
        // therefore rethrown as the unchecked RuntimeRemoteException, with the original as its
        // cause.
        try {
            this.listener.onLocationChanged(location);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
