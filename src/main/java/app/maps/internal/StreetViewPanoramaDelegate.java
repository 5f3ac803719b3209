/*
 * Declares the binder interface for a street view panorama. It registers the four listener types
 * whose stubs appear alongside and converts between orientations and wrapped points. It also moves
 * or animates the camera, toggles street names, navigation and gestures, and positions the
 * panorama by ID or by LatLng.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;

import javax.annotation.Nullable;

import app.annotation.MaybeNull;
import app.annotation.NonNull;

public interface StreetViewPanoramaDelegate extends IInterface {
    void setOnStreetViewPanoramaChangeListener(@Nullable StreetViewChangeListener listener) throws RemoteException;

    void setOnStreetViewPanoramaCameraChangeListener(@Nullable StreetViewCameraChangeListener listener) throws RemoteException;

    void setOnStreetViewPanoramaClickListener(@Nullable StreetViewClickListener listener) throws RemoteException;

    void setOnStreetViewPanoramaLongClickListener(@Nullable StreetViewLongClickListener listener) throws RemoteException;

    /**
     * This may return null, unlike getPanoramaOrientation, which converts in the other direction
     * and is declared non-null.
     */
    @MaybeNull
    IObjectWrapper orientationToPoint(@NonNull StreetViewPanoramaOrientation orientation) throws RemoteException;

    @NonNull
    StreetViewPanoramaOrientation getPanoramaOrientation(@NonNull IObjectWrapper point) throws RemoteException;

    @NonNull
    StreetViewPanoramaCamera getPanoramaCamera() throws RemoteException;

    /**
     * Animation length is a long here, while the map's animateCameraWithDurationAndCallback takes
     * an int.
     */
    void animateTo(@NonNull StreetViewPanoramaCamera camera, long duration) throws RemoteException;

    boolean isStreetNamesEnabled() throws RemoteException;

    void setStreetNamesEnabled(boolean enabled) throws RemoteException;

    boolean isUserNavigationEnabled() throws RemoteException;

    void setUserNavigationEnabled(boolean enabled) throws RemoteException;

    boolean isPanningGesturesEnabled() throws RemoteException;

    void setPanningGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isZoomGesturesEnabled() throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * Positioning comes in five forms: by panorama ID, or by LatLng with or without a radius and
     * with or without a nullable StreetViewSource.
     */
    void setPanoramaId(@NonNull String panoramaId) throws RemoteException;

    void setPosition(@NonNull LatLng position, @Nullable StreetViewSource source) throws RemoteException;

    /**
     * The radius is an int; the Only variants below have no source argument at all.
     */
    void setPositionWithRadius(@NonNull LatLng position, int radius, @Nullable StreetViewSource source) throws RemoteException;

    void setPositionOnly(@NonNull LatLng position) throws RemoteException;

    void setPositionWithRadiusOnly(@NonNull LatLng position, int radius) throws RemoteException;

    @NonNull
    StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException;
}
