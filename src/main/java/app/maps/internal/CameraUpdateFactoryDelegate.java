/*
 * Declares the binder interface that builds camera updates. Every method returns an opaque
 * IObjectWrapper rather than a camera object. GoogleMapDelegate's moveCamera and animateCamera
 * methods take such wrappers, so a call here only produces a value that is applied later.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.annotation.NonNull;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @NonNull
    IObjectWrapper zoomIn() throws RemoteException;

    @NonNull
    IObjectWrapper zoomOut() throws RemoteException;

    @NonNull
    IObjectWrapper scrollBy(float x, float y) throws RemoteException;

    @NonNull
    IObjectWrapper zoomTo(float zoom) throws RemoteException;

    @NonNull
    IObjectWrapper zoomBy(float amount) throws RemoteException;

    /**
     * Like zoomBy, but it also takes integer focus coordinates alongside the zoom amount.
     */
    @NonNull
    IObjectWrapper zoomByWithFocus(float amount, int focusX, int focusY) throws RemoteException;

    @NonNull
    IObjectWrapper newCameraPosition(@NonNull CameraPosition cameraPosition) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLng(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLngZoom(@NonNull LatLng latLng, float zoom) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLngBounds(@NonNull LatLngBounds bounds, int padding) throws RemoteException;

    /**
     * Unlike newLatLngBounds, this also carries an explicit width and height alongside the
     * padding.
     */
    @NonNull
    IObjectWrapper newLatLngBoundsWithSizeAndPadding(@NonNull LatLngBounds bounds, int width, int height, int padding) throws RemoteException;
}
