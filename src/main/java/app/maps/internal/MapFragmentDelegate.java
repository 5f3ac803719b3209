/*
 * Declares the binder interface behind a map fragment. It is initialized with a wrapped context
 * and optional GoogleMapOptions, builds its view from wrapped inflater and container objects, and
 * receives lifecycle calls. It hands out the map either asynchronously through OnMapReadyCallback
 * or directly as a GoogleMapDelegate.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

import app.annotation.NonNull;

public interface MapFragmentDelegate extends IInterface {
    @NonNull
    IObjectWrapper onCreateView(@NonNull IObjectWrapper inflater, @NonNull IObjectWrapper container, @NonNull Bundle savedState) throws RemoteException;

    void onCreate(@NonNull Bundle savedState) throws RemoteException;

    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onDestroy() throws RemoteException;

    /**
     * Options are nullable here, while the context wrapper and the saved-state Bundle are declared
     * non-null.
     */
    void initialize(@NonNull IObjectWrapper context, @Nullable GoogleMapOptions options, @NonNull Bundle savedState) throws RemoteException;

    boolean isReady() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    @NonNull
    GoogleMapDelegate getMapDelegate() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;

    void onEnterAmbient() throws RemoteException;

    void onRestoreInstanceState(@NonNull Bundle savedInstanceState) throws RemoteException;
}
