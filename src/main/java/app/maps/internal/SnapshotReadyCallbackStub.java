/*
 * Dispatches incoming snapshot transactions to the abstract handlers. Code 1 rebuilds a Bitmap
 * from the parcel through Bitmap.CREATOR and calls onSnapshotReady. Code 2 reads a binder, wraps
 * it as an IObjectWrapper and calls onSnapshotWrapped. Both paths run enforceNoDataAvail before
 * the handler and write a no-exception reply afterwards, and every other code returns false.
 */
package app.maps.internal;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.maps.binder.BinderStub;
import app.maps.binder.ParcelUtils;

public abstract class SnapshotReadyCallbackStub extends BinderStub implements SnapshotReadyCallback {
  public SnapshotReadyCallbackStub() {
    super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != 1) {
      if (code != 2) {
        return false;
      }
      IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
      ParcelUtils.enforceNoDataAvail(data);
      onSnapshotWrapped(wrapper);
    } else {
      Bitmap bitmap = (Bitmap) ParcelUtils.createParcelable(data, Bitmap.CREATOR);
      ParcelUtils.enforceNoDataAvail(data);
      onSnapshotReady(bitmap);
    }
    reply.writeNoException();
    return true;
  }
}
