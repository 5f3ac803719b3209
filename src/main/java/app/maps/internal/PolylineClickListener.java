/*
 * Binder callback interface that receives the PolylineDelegate of a clicked polyline.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.common.PolylineDelegate;

public interface PolylineClickListener extends IInterface {
    void onPolylineClick(PolylineDelegate polyline) throws RemoteException;
}
