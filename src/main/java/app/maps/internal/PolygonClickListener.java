/*
 * Binder callback interface that receives the PolygonDelegate of a clicked polygon.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.common.PolygonDelegate;

public interface PolygonClickListener extends IInterface {
    void onPolygonClick(PolygonDelegate polygon) throws RemoteException;
}
