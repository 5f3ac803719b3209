/*
 * Binder interface that converts between LatLng and screen positions, which travel as
 * IObjectWrapper values in both directions. It also gives access to the current VisibleRegion.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import app.annotation.NonNull;

public interface ProjectionDelegate extends IInterface {
    @NonNull
    IObjectWrapper toScreenLocation(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    LatLng fromScreenLocation(@NonNull IObjectWrapper location) throws RemoteException;

    @NonNull
    VisibleRegion getVisibleRegion() throws RemoteException;
}
