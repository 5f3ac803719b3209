/*
 * Declares the binder interface behind a street view fragment, in the same shape as
 * MapFragmentDelegate. It covers initialization, view creation from a wrapped inflater and
 * container, and lifecycle calls. It gives access to the panorama either directly or through
 * StreetViewReadyCallback.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import javax.annotation.Nullable;

import app.annotation.NonNull;

public interface StreetViewPanoramaFragmentDelegate extends IInterface {
    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    @NonNull
    IObjectWrapper onCreateView(@NonNull IObjectWrapper inflater, @NonNull IObjectWrapper container, @NonNull Bundle savedInstanceState) throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;

    boolean isReady() throws RemoteException;

    /**
     * The callback's stub turns the delivered binder into a StreetViewPanoramaDelegate, which may
     * be null.
     */
    void getStreetViewPanoramaAsync(StreetViewReadyCallback callback) throws RemoteException;

    void onCreate(@NonNull Bundle savedInstanceState) throws RemoteException;

    void onResume() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onPause() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onDestroy() throws RemoteException;

    /**
     * Unlike MapFragmentDelegate.initialize, the saved-state Bundle is nullable here as well as
     * the options.
     */
    void initialize(@NonNull IObjectWrapper context, @Nullable StreetViewPanoramaOptions options, @Nullable Bundle savedInstanceState) throws RemoteException;

    @NonNull
    StreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;
}
