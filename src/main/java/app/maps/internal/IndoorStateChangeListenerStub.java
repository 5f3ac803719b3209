/*
 * Turns incoming binder transactions into calls on the abstract indoor-state listener methods.
 * Code 1 carries no arguments and fires onIndoorStateChanged. Code 2 reads a building binder,
 * wraps it through IndoorBuildingFactory, runs enforceNoDataAvail and then fires
 * onIndoorBuildingFocused. Both paths write a no-exception reply.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.binder.BinderStub;
import app.maps.binder.IndoorBuildingDelegate;
import app.maps.binder.IndoorBuildingFactory;
import app.maps.binder.ParcelUtils;

public abstract class IndoorStateChangeListenerStub extends BinderStub implements IndoorStateChangeListener {
  public IndoorStateChangeListenerStub() {
    super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != 1) {
      if (code != 2) {
        // Any other code returns false without writing a reply.
        return false;
      }
      IndoorBuildingDelegate building = IndoorBuildingFactory.asInterface(data.readStrongBinder());
      ParcelUtils.enforceNoDataAvail(data);
      onIndoorBuildingFocused(building);
    } else {
      onIndoorStateChanged();
    }
    reply.writeNoException();
    return true;
  }
}
