/*
 * Binder callback interface that receives the StreetViewPanoramaLocation after the panorama
 * location changes.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public interface StreetViewChangeListener extends IInterface {
    void onStreetViewChange(StreetViewPanoramaLocation location) throws RemoteException;
}
