/*
 * Wraps a GoogleMapDelegate as a map API in which every operation forwards to the delegate and
 * rethrows any RemoteException as the unchecked RuntimeRemoteException. Listener setters pass null
 * through to clear a callback; otherwise they wrap the caller's listener in a new adapter object,
 * and the delegate calls that adapter back. Methods that add shapes or overlays wrap the returned
 * delegate in a model object. Camera updates built by CameraUpdateFactory are unwrapped with
 * getWrappedObject before being forwarded. The UiSettings wrapper is created lazily and cached.
 */
package app.maps.bridge;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.RemoteException;
import android.view.View;

import app.maps.delegate.GroundOverlayDelegate;
import app.maps.delegate.IndoorBuildingDelegate;
import app.maps.delegate.MarkerDelegate;
import app.maps.delegate.TileOverlayDelegate;
import app.maps.internal.GoogleMapDelegate;
import app.maps.model.Circle;
import app.maps.model.GroundOverlay;
import app.maps.model.IndoorBuilding;
import app.maps.model.Marker;
import app.maps.model.Polygon;
import app.maps.model.Polyline;
import app.maps.model.TileOverlay;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.HashMap;

public class GoogleMapController {
	/**
	 * Completion callback for animateCameraWithCallback and animateCameraWithDuration, which wrap
	 * it in a CameraCallbackWrapper; when null is passed there, the delegate receives null and no
	 * wrapper exists.
	 */
	public interface CameraUpdateCallback {
		void onFinish();

		void onCancel();
	}

	/**
	 * Installed by setOnMyLocationChangeListener through LocationChangeCallbackAdapter.
	 */
	public static interface LocationChangeListener {
		void onLocationChange(@i.O_2 Location location);
	}

	/**
	 * Installed by setOnCameraChangeListener through CameraChangeListenerAdapter.
	 */
	@Deprecated
	public interface CameraChangeListener {
		void onCameraChange(@i.O_2 CameraPosition cameraPosition);
	}

	/**
	 * Fields declared in an interface are implicitly public static final, so the three REASON_
	 * values are constants 1, 2 and 3 shared by every implementer.
	 */
	public interface CameraMoveStartedListener {
		int REASON_GESTURE = 1;
		int REASON_API_ANIMATION = 2;
		int REASON_DEVELOPER_ANIMATION = 3;

		void onCameraMoveStarted(int direction);
	}

	public interface CameraMoveListener {
		void onCameraMove();
	}

	public interface CameraIdleListener {
		void onCameraIdle();
	}

	public interface CameraMoveCanceledListener {
		void onCameraMoveCanceled();
	}

	public interface MapClickListener {
		void onMapClick(@i.O_2 LatLng latLng);
	}

	public interface MapLongClickListener {
		void onMapLongClick(@i.O_2 LatLng latLng);
	}

	public interface MarkerClickListener {
		boolean onMarkerClick(@i.O_2 Marker marker);
	}

	/**
	 * A single registration carries all three drag callbacks, so they are installed or cleared
	 * together.
	 */
	public interface MarkerDragListener {
		void onMarkerDragStart(@i.O_2 Marker marker);

		void onMarkerDrag(@i.O_2 Marker marker);

		void onMarkerDragEnd(@i.O_2 Marker marker);
	}

	public interface InfoWindowClickListener {
		void onInfoWindowClick(@i.O_2 Marker marker);
	}

	public interface InfoWindowCloseListener {
		void onInfoWindowClose(@i.O_2 Marker marker);
	}

	public interface InfoWindowLongClickListener {
		void onInfoWindowLongClick(@i.O_2 Marker marker);
	}

	/**
	 * Installed by setInfoWindowAdapter through ObjectResultCallbackAdapter; both methods take the
	 * marker whose window is being built.
	 */
	public interface InfoWindowAdapter {
		@i.Q_2
		public View getInfoContents(@i.O_2 Marker marker);

		@i.Q_2
		public View getInfoWindow(@i.O_2 Marker marker);
	}

	@Deprecated
	public interface MyLocationChangeListenerDeprecated {
		void onMyLocationChange(@i.O_2 Location location);
	}

	public interface MyLocationButtonClickListener {
		boolean onMyLocationButtonClick();
	}

	public interface PolygonClickListener {
		void onPolygonClick(@i.O_2 Polygon polygon);
	}

	public interface PolylineClickListener {
		void onPolylineClick(@i.O_2 Polyline polyline);
	}

	/**
	 * Called by SnapshotAdapter for both a direct Bitmap and one unwrapped from an IObjectWrapper,
	 * so an implementation sees one path either way.
	 */
	public interface SnapshotReadyCallback {
		void onSnapshotReady(@i.Q_2 Bitmap bitmap);
	}

	public interface PoiClickListener {
		void onPoiClick(@i.O_2 PointOfInterest pointOfInterest);
	}

	public interface MapLoadedCallback {
		void onMapLoaded();
	}

	public interface GroundOverlayClickListener {
		void onGroundOverlayClick(@i.O_2 GroundOverlay groundOverlay);
	}

	public interface CircleClickListener {
		void onCircleClick(@i.O_2 Circle circle);
	}

	/**
	 * Focus and unfocus arrive through one adapter, so both callbacks are registered or cleared
	 * together by setOnIndoorStateChangeListener.
	 */
	public interface IndoorStateListener {
		void onIndoorBuildingFocused(@i.O_2 IndoorBuilding indoorBuilding);

		void onIndoorBuildingUnfocused();
	}

	/**
	 * Map type codes 0 to 4; setMapType and getMapType exchange plain ints, so nothing in this
	 * class ties them to these constants.
	 */
	public static final int MAP_TYPE_NONE = 0;
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;
	public final GoogleMapDelegate delegate;
	/**
	 * Null until the first getUiSettings call, then reused for the life of this controller.
	 */
	public UiSettings uiSettings;
	public final HashMap listenerMap = new HashMap();

	public GoogleMapController(@i.O_2 GoogleMapDelegate googleMapDelegate) {
		// A null delegate fails here with NullPointerException, so every later method can call the
		// final field without a null test.
		this.delegate = Preconditions.checkNotNull(googleMapDelegate);
	}

	public final boolean setIndoorEnabled(boolean enabled) {
		try {
			return this.delegate.setIndoorEnabled(enabled);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * Null clears the adapter on the delegate; otherwise a new ObjectResultCallbackAdapter is
	 * created on every call, so setting the same adapter twice hands the delegate two different
	 * wrappers. Every listener setter below follows this null-or-wrap pattern, each with its own
	 * adapter class.
	 */
	public final void setInfoWindowAdapter(@i.Q_2 InfoWindowAdapter adapter) {
		try {
			if (adapter == null) {
				this.delegate.setInfoWindowAdapter(null);
			} else {
				this.delegate.setInfoWindowAdapter(new ObjectResultCallbackAdapter(this, adapter));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * The bounds go to the delegate unwrapped, and null is forwarded as is rather than rejected.
	 */
	public void setLatLngBoundsForCameraTarget(@i.Q_2 LatLngBounds latLngBounds) {
		try {
			this.delegate.setLatLngBoundsForCameraTarget(latLngBounds);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * The LocationSource is wrapped in LocationSourceAdapter before registration, because the
	 * delegate is given the adapter rather than the caller's object.
	 */
	public final void setLocationSource(@i.Q_2 LocationSource source) {
		try {
			if (source == null) {
				this.delegate.setLocationSource(null);
			} else {
				this.delegate.setLocationSource(new LocationSourceAdapter(this, source));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * A null options value is forwarded, not rejected, and the delegate's boolean is returned
	 * unchanged.
	 */
	public boolean setMapStyle(@i.Q_2 MapStyleOptions options) {
		try {
			return this.delegate.setMapStyle(options);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * Any int is forwarded without a range check against the MAP_TYPE_ constants.
	 */
	public final void setMapType(int type) {
		try {
			this.delegate.setMapType(type);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * The minimum and maximum preferences are forwarded by separate calls, and nothing here checks
	 * that the minimum stays below the maximum.
	 */
	public void setMaxZoomPreference(float maxPreference) {
		try {
			this.delegate.setMaxZoomPreference(maxPreference);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public void setMinZoomPreference(float minPreference) {
		try {
			this.delegate.setMinZoomPreference(minPreference);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.b0_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
	public final void setMyLocationEnabled(boolean enabled) {
		try {
			this.delegate.setMyLocationEnabled(enabled);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@Deprecated
	public final void setOnCameraChangeListener(@i.Q_2 CameraChangeListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnCameraChangeListener(null);
			} else {
				this.delegate.setOnCameraChangeListener(new CameraChangeListenerAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnCameraMoveCanceledListener(@i.Q_2 CameraMoveCanceledListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnCameraMoveCanceledListener(null);
			} else {
				this.delegate.setOnCameraMoveCanceledListener(new CameraMoveCanceledListenerAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnCameraIdleListener(@i.Q_2 CameraIdleListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnCameraIdleListener(null);
			} else {
				this.delegate.setOnCameraIdleListener(new CameraIdleListenerAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnCameraMoveListener(@i.Q_2 CameraMoveListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnCameraMoveListener(null);
			} else {
				this.delegate.setOnCameraMoveListener(new CameraMoveListenerAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * The int delivered to onCameraMoveStarted comes from the delegate through the adapter; this
	 * class never compares it with the REASON_ constants.
	 */
	public final void setOnCameraMoveStartedListener(@i.Q_2 CameraMoveStartedListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnCameraMoveStartedListener(null);
			} else {
				this.delegate.setOnCameraMoveStartedListener(new CameraMoveStartedListenerAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnCircleClickListener(@i.Q_2 CircleClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnCircleClickListener(null);
			} else {
				this.delegate.setOnCircleClickListener(new TileCallbackAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnGroundOverlayClickListener(@i.Q_2 GroundOverlayClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnGroundOverlayClickListener(null);
			} else {
				this.delegate.setOnGroundOverlayClickListener(new PolylineCallbackAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnIndoorStateChangeListener(@i.Q_2 IndoorStateListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnIndoorStateChangeListener(null);
			} else {
				this.delegate.setOnIndoorStateChangeListener(new GestureCallbackAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnInfoWindowClickListener(@i.Q_2 InfoWindowClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnInfoWindowClickListener(null);
			} else {
				this.delegate.setOnInfoWindowClickListener(new CameraCallbackAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnInfoWindowCloseListener(@i.Q_2 InfoWindowCloseListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnInfoWindowCloseListener(null);
			} else {
				this.delegate.setOnInfoWindowCloseListener(new InfoWindowCallbackAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnInfoWindowLongClickListener(@i.Q_2 InfoWindowLongClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnInfoWindowLongClickListener(null);
			} else {
				this.delegate.setOnInfoWindowLongClickListener(new MarkerClickCallbackAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnMapClickListener(@i.Q_2 MapClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnMapClickListener(null);
			} else {
				this.delegate.setOnMapClickListener(new MapClickListenerAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public void setOnMapLoadedCallback(@i.Q_2 MapLoadedCallback callback) {
		try {
			if (callback == null) {
				this.delegate.setOnMapLoadedCallback(null);
			} else {
				this.delegate.setOnMapLoadedCallback(new VoidCallbackAdapter(this, callback));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnMapLongClickListener(@i.Q_2 MapLongClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnMapLongClickListener(null);
			} else {
				this.delegate.setOnMapLongClickListener(new MapLongClickListenerAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnMarkerClickListener(@i.Q_2 MarkerClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnMarkerClickListener(null);
			} else {
				this.delegate.setOnMarkerClickListener(new MapClickWrapper(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * One adapter receives all three drag events, so a MarkerDragListener cannot be registered for
	 * only some of them.
	 */
	public final void setOnMarkerDragListener(@i.Q_2 MarkerDragListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnMarkerDragListener(null);
			} else {
				this.delegate.setOnMarkerDragListener(new MapEventCallbackAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnMyLocationButtonClickListener(@i.Q_2 MyLocationButtonClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnMyLocationButtonClickListener(null);
			} else {
				this.delegate.setOnMyLocationButtonClickListener(new BooleanCallbackAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public final Circle addCircle(@i.O_2 CircleOptions options) {
		try {
			Preconditions.checkNotNull(options, "CircleOptions must not be null.");
			// The delegate's result is wrapped without a null test. addGroundOverlay, addMarker
			// and addTileOverlay, by contrast, return null when their delegate does.
			return new Circle(this.delegate.addCircle(options));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@Deprecated
	public final void setOnMyLocationChangeListenerDeprecated(@i.Q_2 MyLocationChangeListenerDeprecated listener) {
		try {
			if (listener == null) {
				this.delegate.setOnMyLocationChangeListener(null);
			} else {
				this.delegate.setOnMyLocationChangeListener(new LocationCallbackAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.Q_2
	public final GroundOverlay addGroundOverlay(@i.O_2 GroundOverlayOptions options) {
		try {
			Preconditions.checkNotNull(options, "GroundOverlayOptions must not be null.");
			GroundOverlayDelegate groundOverlayDelegate = delegate.addGroundOverlay(options);
			// A null delegate result becomes a null return rather than a GroundOverlay around
			// null; addMarker and addTileOverlay apply the same mapping.
			return groundOverlayDelegate != null ? new GroundOverlay(groundOverlayDelegate) : null;
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnMyLocationChangeListener(@i.Q_2 LocationChangeListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnMyLocationClickListener(null);
			} else {
				this.delegate.setOnMyLocationClickListener(
					new LocationChangeCallbackAdapter(this, listener)
				);
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.Q_2
	public final Marker addMarker(@i.O_2 MarkerOptions options) {
		try {
			Preconditions.checkNotNull(options, "MarkerOptions must not be null.");
			MarkerDelegate markerDelegate = delegate.addMarker(options);
			return markerDelegate != null ? new Marker(markerDelegate) : null;
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnPoiClickListener(@i.Q_2 PoiClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnPoiClickListener(null);
			} else {
				this.delegate.setOnPoiClickListener(new PoiClickAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public final Polygon addPolygon(@i.O_2 PolygonOptions options) {
		try {
			Preconditions.checkNotNull(options, "PolygonOptions must not be null");
			return new Polygon(this.delegate.addPolygon(options));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnPolygonClickListener(@i.Q_2 PolygonClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnPolygonClickListener(null);
			} else {
				this.delegate.setOnPolygonClickListener(new ProjectionCallbackAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public final Polyline addPolyline(@i.O_2 PolylineOptions options) {
		try {
			Preconditions.checkNotNull(options, "PolylineOptions must not be null");
			return new Polyline(this.delegate.addPolyline(options));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setOnPolylineClickListener(@i.Q_2 PolylineClickListener listener) {
		try {
			if (listener == null) {
				this.delegate.setOnPolylineClickListener(null);
			} else {
				this.delegate.setOnPolylineClickListener(new PolylineClickAdapter(this, listener));
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.Q_2
	public final TileOverlay addTileOverlay(@i.O_2 TileOverlayOptions options) {
		try {
			Preconditions.checkNotNull(options, "TileOverlayOptions must not be null.");
			TileOverlayDelegate overlayDelegate = delegate.addTileOverlay(options);
			return (overlayDelegate != null ? new TileOverlay(overlayDelegate) : null);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setPadding(int left, int top, int right, int bottom) {
		try {
			this.delegate.setPadding(left, top, right, bottom);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * getWrappedObject unwraps the object CameraUpdateFactory produced; the null check must come
	 * first or the unwrap would fail with a NullPointerException that carries no message.
	 */
	public final void animateCamera(@i.O_2 WrappedObject cameraUpdate) {
		try {
			Preconditions.checkNotNull(cameraUpdate, "CameraUpdate must not be null.");
			this.delegate.animateCameraWrapped(cameraUpdate.getWrappedObject());
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setTrafficEnabled(boolean enabled) {
		try {
			this.delegate.setTrafficEnabled(enabled);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * duration is forwarded unchanged. A null callback is sent as null rather than wrapped, so no
	 * CameraCallbackWrapper exists for it.
	 */
	public final void animateCameraWithDuration(@i.O_2 WrappedObject cameraUpdate, int duration, @i.Q_2 CameraUpdateCallback callback) {
		try {
			Preconditions.checkNotNull(cameraUpdate, "CameraUpdate must not be null.");
			this.delegate.animateCameraWithDuration(
				cameraUpdate.getWrappedObject(),
				duration, callback == null ? null : new CameraCallbackWrapper(callback)
			);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * Runs snapshotWithOverlay with no bitmap, so the delegate receives a null wrapper.
	 */
	public final void snapshot(@i.O_2 SnapshotReadyCallback callback) {
		Preconditions.checkNotNull(callback, "Callback must not be null.");
		this.snapshotWithOverlay(callback, null);
	}

	public final void animateCameraWithCallback(@i.O_2 WrappedObject cameraUpdate, @i.Q_2 CameraUpdateCallback callback) {
		try {
			Preconditions.checkNotNull(cameraUpdate, "CameraUpdate must not be null.");
			this.delegate.animateCameraWithCallback(
				cameraUpdate.getWrappedObject(),
				callback == null ? null : new CameraCallbackWrapper(callback)
			);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void snapshotWithOverlay(@i.O_2 SnapshotReadyCallback snapshotReadyCallback, @i.Q_2 Bitmap bitmap) {
		Preconditions.checkNotNull(snapshotReadyCallback, "Callback must not be null.");
		// Only a non-null bitmap is wrapped; the callback check above runs outside the try, so a
		// null callback fails before any remote call.
		ObjectWrapper wrapper = (ObjectWrapper) (bitmap != null ? ObjectWrapper.wrap(bitmap) : null);
		try {
			// A fresh SnapshotAdapter is built per request, so each pending snapshot keeps its own
			// callback.
			this.delegate.snapshot(new SnapshotAdapter(this, snapshotReadyCallback), wrapper);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void clear() {
		try {
			this.delegate.clear();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void stopAnimation() {
		try {
			this.delegate.stopAnimation();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public final CameraPosition getCameraPosition() {
		try {
			return this.delegate.getCameraPosition();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.Q_2
	public IndoorBuilding getFocusedBuilding() {
		try {
			IndoorBuildingDelegate indoorBuildingDelegate = delegate.getFocusedBuilding();
			// A null delegate maps to a null return, so callers must handle the case where no
			// building is focused.
			return indoorBuildingDelegate != null ? new IndoorBuilding(indoorBuildingDelegate) : null;
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * The raw int from the delegate is returned without checking it against the MAP_TYPE_
	 * constants.
	 */
	public final int getMapType() {
		try {
			return this.delegate.getMapType();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * Read from the delegate on each call; this class caches neither zoom bound.
	 */
	public final float getMaxZoomLevel() {
		try {
			return this.delegate.getMaxZoomLevel();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final float getMinZoomLevel() {
		try {
			return this.delegate.getMinZoomLevel();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@Deprecated
	@i.O_2
	public final Location getMyLocation() {
		try {
			return this.delegate.getMyLocation();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public final Projection getProjection() {
		try {
			// Each call fetches a new projection delegate and wraps it in a new Projection;
			// nothing is cached, unlike getUiSettings.
			return new Projection(this.delegate.getProjection());
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public final UiSettings getUiSettings() {
		try {
			// On the first call, the delegate's settings are fetched and wrapped, and later calls
			// return the same wrapper without another remote call. If the fetch throws, the field
			// stays null and the next call retries.
			if (this.uiSettings == null) {
				this.uiSettings = new UiSettings(this.delegate.getUiSettings());
			}
			return this.uiSettings;
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final boolean isMyLocationEnabled() {
		try {
			return this.delegate.isMyLocationEnabled();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final boolean isTrafficEnabled() {
		try {
			return this.delegate.isTrafficEnabled();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final boolean isIndoorEnabled() {
		try {
			return this.delegate.isIndoorEnabled();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final boolean isBuildingsEnabled() {
		try {
			return this.delegate.isBuildingsEnabled();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * Unwraps the update as animateCamera does but applies it through moveCameraWrapped, with no
	 * duration or callback.
	 */
	public final void moveCamera(@i.O_2 WrappedObject cameraUpdate) {
		try {
			Preconditions.checkNotNull(cameraUpdate, "CameraUpdate must not be null.");
			this.delegate.moveCameraWrapped(cameraUpdate.getWrappedObject());
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public void resetMinMaxZoomPreference() {
		try {
			this.delegate.resetMinMaxZoomPreference();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	public final void setBuildingsEnabled(boolean enabled) {
		try {
			this.delegate.setBuildingsEnabled(enabled);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * The id string, null included, is forwarded unchecked.
	 */
	public final void setMapId(@i.Q_2 String mapId) {
		try {
			this.delegate.setMapId(mapId);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}
}
