/*
 * Declares the binder interface behind a map view. It takes lifecycle calls, exposes its view as
 * an IObjectWrapper through getView, and yields a GoogleMapDelegate directly or through
 * OnMapReadyCallback.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.annotation.NonNull;

public interface MapViewDelegate extends IInterface {
    /**
     * Unlike MapFragmentDelegate, there is no onCreateView here, so the view is fetched rather
     * than built from an inflater and container.
     */
    @NonNull
    IObjectWrapper getView() throws RemoteException;

    void onCreate(@NonNull Bundle savedState) throws RemoteException;

    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    @NonNull
    GoogleMapDelegate getMapDelegate() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;

    void onEnterAmbient() throws RemoteException;

    void onRestoreInstanceState(@NonNull Bundle savedInstanceState) throws RemoteException;
}
