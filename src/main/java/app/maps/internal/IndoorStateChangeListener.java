/*
 * Callbacks a binder peer invokes when an indoor building gains focus or the indoor state
 * otherwise changes.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.binder.IndoorBuildingDelegate;

public interface IndoorStateChangeListener extends IInterface {
  void onIndoorBuildingFocused(IndoorBuildingDelegate iIndoorBuildingDelegate) throws RemoteException;

  void onIndoorStateChanged() throws RemoteException;
}
