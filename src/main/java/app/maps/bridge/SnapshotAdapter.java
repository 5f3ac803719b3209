/*
 * Delivers a snapshot to a SnapshotReadyCallback from either stub entry point, a plain Bitmap or
 * one inside an IObjectWrapper. snapshotWithOverlay creates one per request.
 */
package app.maps.bridge;

import android.graphics.Bitmap;
import android.os.RemoteException;

import app.maps.internal.SnapshotReadyCallbackStub;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SnapshotAdapter extends SnapshotReadyCallbackStub {
	public final GoogleMapController.SnapshotReadyCallback listener;

	public SnapshotAdapter(GoogleMapController controller, GoogleMapController.SnapshotReadyCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onSnapshotReady(Bitmap bitmap) throws RemoteException {
		this.listener.onSnapshotReady(bitmap);
	}

	@Override
	public final void onSnapshotWrapped(IObjectWrapper wrapper) throws RemoteException {
		// The unwrapped object is cast to Bitmap, so a wrapper holding any other type throws
		// ClassCastException here.
		this.listener.onSnapshotReady((Bitmap) ObjectWrapper.unwrap(wrapper));
	}
}
