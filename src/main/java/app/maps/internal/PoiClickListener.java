/*
 * Binder callback interface that receives the PointOfInterest that was clicked.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

public interface PoiClickListener extends IInterface {
    void onPoiClick(PointOfInterest poi) throws RemoteException;
}
