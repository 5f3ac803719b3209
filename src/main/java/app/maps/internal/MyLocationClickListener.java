/*
 * Binder callback interface whose single method receives the Location tied to a my-location click.
 */
package app.maps.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface MyLocationClickListener extends IInterface {
    void onMyLocationClick(Location location) throws RemoteException;
}
