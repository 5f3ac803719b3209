/*
 * Binder callback interface that receives the new StreetViewPanoramaCamera when the panorama
 * camera changes.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public interface StreetViewCameraChangeListener extends IInterface {
    void onStreetViewCameraChange(StreetViewPanoramaCamera camera) throws RemoteException;
}
