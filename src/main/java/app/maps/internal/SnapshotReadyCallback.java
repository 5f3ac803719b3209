/*
 * Callback for a finished map snapshot, delivered either as a Bitmap or as a wrapped object
 * reference.
 */
package app.maps.internal;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SnapshotReadyCallback extends IInterface {
  void onSnapshotReady(Bitmap bitmap) throws RemoteException;

  void onSnapshotWrapped(IObjectWrapper iObjectWrapper) throws RemoteException;
}
