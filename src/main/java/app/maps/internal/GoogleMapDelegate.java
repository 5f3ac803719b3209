/*
 * Declares the binder interface for a single map: camera control, overlay creation, display
 * toggles, event listener registration and lifecycle forwarding, with every call able to throw
 * RemoteException. Camera moves take an IObjectWrapper such as those CameraUpdateFactoryDelegate
 * produces, while reads return plain model values like CameraPosition. Each add method returns a
 * delegate from app.maps.common for the created object, and most event hooks are single setters
 * taking a nullable listener. Projection and UI settings are reached through separate delegates
 * obtained here.
 */
package app.maps.internal;

import android.location.Location;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import javax.annotation.Nullable;

import app.annotation.NonNull;
import app.maps.common.CircleDelegate;
import app.maps.common.GroundOverlayDelegate;
import app.maps.common.IndoorBuildingDelegate;
import app.maps.common.MapCapabilitiesDelegate;
import app.maps.common.MarkerDelegate;
import app.maps.common.PolygonDelegate;
import app.maps.common.PolylineDelegate;
import app.maps.common.TileOverlayDelegate;

public interface GoogleMapDelegate extends IInterface {
    void stopAnimation() throws RemoteException;

    void setOnCameraChangeListener(@Nullable CameraChangeListener listener) throws RemoteException;

    void setMinZoomPreference(float zoom) throws RemoteException;

    /**
     * Applies the wrapped update at once; the animateCamera variants below take the same kind of
     * wrapper.
     */
    void moveCamera(@NonNull IObjectWrapper cameraUpdate) throws RemoteException;

    /**
     * Capabilities listeners use an add and remove pair instead of a nullable setter, and
     * removeOnMapCapabilitiesChangedListener is the counterpart of this method.
     */
    void addOnMapCapabilitiesChangedListener(MapCapabilitiesChangedListener listener) throws RemoteException;

    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    void setOnMapClickListener(@Nullable MapClickListener listener) throws RemoteException;

    void setOnMyLocationClickListener(@Nullable MyLocationClickListener listener) throws RemoteException;

    void setOnMapLongClickListener(@Nullable MapLongClickListener listener) throws RemoteException;

    void setOnMarkerClickListener(@Nullable MarkerClickListener listener) throws RemoteException;

    /**
     * Map type is a plain int here and in setMapType; this interface does not define the int
     * values.
     */
    int getMapType() throws RemoteException;

    /**
     * Unlike most setters here, this returns a boolean result to the caller; setMapStyle does the
     * same.
     */
    boolean setIndoorEnabled(boolean enabled) throws RemoteException;

    void setOnMarkerDragListener(@Nullable MarkerDragListener listener) throws RemoteException;

    /**
     * Returns a separate delegate for UI settings, so those options are not set through this
     * interface.
     */
    @NonNull
    UiSettingsDelegate getUiSettings() throws RemoteException;

    /**
     * Variant of snapshot that also passes an optional wrapped bitmap; both report through
     * SnapshotReadyCallback rather than returning an image.
     */
    void snapshotWithBitmap(SnapshotReadyCallback callback, @Nullable IObjectWrapper bitmap) throws RemoteException;

    IndoorBuildingDelegate getFocusedBuilding() throws RemoteException;

    void setOnInfoWindowClickListener(@Nullable InfoWindowClickListener listener) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    void setMapType(int mapType) throws RemoteException;

    /**
     * Each add method takes an options object and returns that object's delegate for later calls
     * on it.
     */
    TileOverlayDelegate addTileOverlay(TileOverlayOptions options) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    MapCapabilitiesDelegate getMapCapabilities() throws RemoteException;

    @NonNull
    ProjectionDelegate getProjection() throws RemoteException;

    PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

    boolean setMapStyle(@Nullable MapStyleOptions mapStyle) throws RemoteException;

    void setInfoWindowAdapter(@Nullable InfoWindowAdapter adapter) throws RemoteException;

    void setOnMyLocationButtonClickListener(@Nullable MyLocationButtonClickListener listener) throws RemoteException;

    void setOnMapLoadedCallback(@Nullable MapLoadedCallback callback) throws RemoteException;

    void setOnIndoorStateChangeListener(@Nullable IndoorStateChangeListener listener) throws RemoteException;

    GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) throws RemoteException;

    void setLatLngBoundsForCameraTarget(@Nullable LatLngBounds bounds) throws RemoteException;

    boolean useViewLifecycleWhenInFragment() throws RemoteException;

    MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    /**
     * Insets come in the order left, top, right, bottom; all four are ints, so swapping two
     * arguments still compiles.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    boolean isBuildingsEnabled() throws RemoteException;

    void setOnPolylineClickListener(@Nullable PolylineClickListener listener) throws RemoteException;

    void clear() throws RemoteException;

    void setOnPolygonClickListener(@Nullable PolygonClickListener listener) throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    void removeOnMapCapabilitiesChangedListener(MapCapabilitiesChangedListener listener) throws RemoteException;

    void setOnInfoWindowLongClickListener(@Nullable InfoWindowLongClickListener listener) throws RemoteException;

    float getMinZoomLevel() throws RemoteException;

    boolean isIndoorEnabled() throws RemoteException;

    void setOnInfoWindowCloseListener(@Nullable InfoWindowCloseListener listener) throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    void setOnCircleClickListener(@Nullable CircleClickListener listener) throws RemoteException;

    /**
     * Counterpart to setMinZoomPreference and setMaxZoomPreference, each of which sets one bound
     * as a float.
     */
    void resetMinMaxZoomPreference() throws RemoteException;

    CircleDelegate addCircle(CircleOptions options) throws RemoteException;

    @NonNull
    Location getMyLocation() throws RemoteException;

    void setOnCameraMoveStartedListener(@Nullable CameraMoveStartedListener listener) throws RemoteException;

    void setContentDescription(@Nullable String description) throws RemoteException;

    void setMaxZoomPreference(float zoom) throws RemoteException;

    void setOnGroundOverlayClickListener(@Nullable OnGroundOverlayClickListener listener) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    /**
     * Takes a LocationSource, whose activate method receives a listener for location changes.
     */
    void setLocationSource(@Nullable LocationSource locationSource) throws RemoteException;

    void snapshot(SnapshotReadyCallback callback) throws RemoteException;

    PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    /**
     * The hooks from onCreate to onEnterAmbient are named after Android lifecycle callbacks. State
     * passes through non-null Bundles in onCreate, onSaveInstanceState and onRestoreInstanceState.
     */
    void onCreate(@NonNull Bundle savedState) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onEnterAmbient() throws RemoteException;

    /**
     * This is the fullest of three animation entry points. animateCamera takes only the update,
     * animateCameraWithCallback adds a nullable CancelableCallback, and this one also takes a
     * duration in milliseconds.
     */
    void animateCameraWithDurationAndCallback(IObjectWrapper cameraUpdate, int durationMs, @Nullable CancelableCallback callback) throws RemoteException;

    void setOnPoiClickListener(@Nullable PoiClickListener listener) throws RemoteException;

    void setOnCameraMoveListener(@Nullable CameraMoveListener listener) throws RemoteException;

    void onRestoreInstanceState(@NonNull Bundle savedInstanceState) throws RemoteException;

    /**
     * Registers a listener that receives IObjectWrapper values through
     * WrappedObjectListener.onWrappedObject.
     */
    void setWrappedObjectListener(@Nullable WrappedObjectListener listener) throws RemoteException;

    void setOnCameraMoveCanceledListener(@Nullable CameraMoveCanceledListener listener) throws RemoteException;

    void animateCamera(@NonNull IObjectWrapper cameraUpdate) throws RemoteException;

    void setWatermarkEnabled(boolean enabled) throws RemoteException;

    void animateCameraWithCallback(IObjectWrapper cameraUpdate, @Nullable CancelableCallback callback) throws RemoteException;

    /**
     * Delivers the map through OnMapReadyCallback instead of returning it.
     */
    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    void setOnCameraIdleListener(@Nullable CameraIdleListener listener) throws RemoteException;
}
