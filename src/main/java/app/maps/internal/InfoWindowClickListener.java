/*
 * Callback a binder peer invokes with the marker whose info window was clicked.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.binder.MarkerDelegate;

public interface InfoWindowClickListener extends IInterface {
  void onInfoWindowClick(MarkerDelegate iMarkerDelegate) throws RemoteException;
}
