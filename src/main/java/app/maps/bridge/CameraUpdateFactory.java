/*
 * Builds camera updates by forwarding each request to a static CameraUpdateFactoryDelegate and
 * wrapping the delegate's result in a WrappedObject. GoogleMapController.moveCamera and its
 * animateCamera methods later unwrap that object with getWrappedObject. setFactoryDelegate must
 * run before any factory method, because every factory method fetches the delegate through
 * getFactoryDelegate, which throws a NullPointerException with the message "CameraUpdateFactory is
 * not initialized" while the field is null. Arguments are null-checked first, so a null argument
 * is reported before initialization is checked. Any RemoteException from the delegate is rethrown
 * unchecked as RuntimeRemoteException.
 */
package app.maps.bridge;

import android.graphics.Point;
import android.os.RemoteException;

import app.maps.internal.CameraUpdateFactoryDelegate;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class CameraUpdateFactory {
	/**
	 * One static delegate serves every factory method, so reassigning it affects only updates
	 * built afterwards.
	 */
	public static CameraUpdateFactoryDelegate factoryDelegate;

	/**
	 * checkNotNull rejects null with a NullPointerException, so this setter can replace an
	 * installed delegate but never clear it.
	 */
	public static void setFactoryDelegate(@i.O_2 CameraUpdateFactoryDelegate factoryDelegate) {
		CameraUpdateFactory.factoryDelegate = Preconditions.checkNotNull(factoryDelegate);
	}

	public static CameraUpdateFactoryDelegate getFactoryDelegate() {
		return Preconditions.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
	}

	@i.O_2
	public static WrappedObject newCameraPosition(@i.O_2 CameraPosition cameraPosition) {
		Preconditions.checkNotNull(cameraPosition, "cameraPosition must not be null");
		try {
			return new WrappedObject(getFactoryDelegate().newCameraPosition(cameraPosition));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public static WrappedObject newLatLng(@i.O_2 LatLng latLng) {
		Preconditions.checkNotNull(latLng, "latLng must not be null");
		try {
			return new WrappedObject(getFactoryDelegate().newLatLng(latLng));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public static WrappedObject newLatLngBounds(@i.O_2 LatLngBounds latLngBounds, int padding) {
		Preconditions.checkNotNull(latLngBounds, "bounds must not be null");
		try {
			return new WrappedObject(getFactoryDelegate().newLatLngBounds(
				latLngBounds,
				padding
			));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public static WrappedObject newLatLngBoundsWithSize(
		@i.O_2 LatLngBounds latLngBounds,
		int width,
		int height,
		int padding
	) {
		// Width, height and padding are all ints forwarded by position, so swapping two of them
		// would compile and silently change the update.
		Preconditions.checkNotNull(latLngBounds, "bounds must not be null");
		try {
			return new WrappedObject(getFactoryDelegate().newLatLngBoundsWithSize(
				latLngBounds,
				width,
				height,
				padding
			));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public static WrappedObject newLatLngZoom(@i.O_2 LatLng latLng, float zoom) {
		Preconditions.checkNotNull(latLng, "latLng must not be null");
		try {
			return new WrappedObject(getFactoryDelegate().newLatLngZoom(latLng, zoom));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * With no argument to validate, the delegate lookup and the remote call are the only points
	 * that can fail.
	 */
	@i.O_2
	public static WrappedObject scrollBy(float x, float y) {
		try {
			return new WrappedObject(getFactoryDelegate().scrollBy(x, y));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public static WrappedObject zoomBy(float amount) {
		try {
			return new WrappedObject(getFactoryDelegate().zoomBy(amount));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public static WrappedObject zoomByAtFocus(float amount, @i.O_2 Point focus) {
		Preconditions.checkNotNull(focus, "focus must not be null");
		try {
			// The Point is split into its int coordinates, so Point(120, 340) becomes
			// zoomByWithFocus(amount, 120, 340). The null check above makes a missing focus fail
			// with a message instead of at focus.x.
			return new WrappedObject(getFactoryDelegate().zoomByWithFocus(
				amount,
				focus.x,
				focus.y
			));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public static WrappedObject zoomIn() {
		try {
			return new WrappedObject(getFactoryDelegate().zoomIn());
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public static WrappedObject zoomOut() {
		try {
			return new WrappedObject(getFactoryDelegate().zoomOut());
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@i.O_2
	public static WrappedObject zoomTo(float zoom) {
		try {
			return new WrappedObject(getFactoryDelegate().zoomTo(zoom));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}
}
