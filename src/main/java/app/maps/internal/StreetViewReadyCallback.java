/*
 * Binder callback interface that hands over the StreetViewPanoramaDelegate once the panorama is
 * ready.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface StreetViewReadyCallback extends IInterface {
    void onStreetViewPanoramaReady(StreetViewPanoramaDelegate panorama) throws RemoteException;
}
