/*
 * Remote interface over the map's UI controls and gesture switches. Each setter takes one boolean
 * and each getter returns one. It has eleven setters and ten getters. Every method declares
 * RemoteException, because the implementation can sit behind a binder in another process.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
  boolean isAllGesturesEnabled() throws RemoteException;

  boolean isCompassEnabled() throws RemoteException;

  boolean isIndoorLevelPickerEnabled() throws RemoteException;

  boolean isMapToolbarEnabled() throws RemoteException;

  boolean isMyLocationButtonEnabled() throws RemoteException;

  boolean isRotateGesturesEnabled() throws RemoteException;

  boolean isScrollGesturesEnabled() throws RemoteException;

  boolean isTiltGesturesEnabled() throws RemoteException;

  boolean isZoomControlsEnabled() throws RemoteException;

  boolean isZoomGesturesEnabled() throws RemoteException;

  /**
   * Toggles all gestures in one call, apart from the per-gesture setters below.
   */
  void setAllGesturesEnabled(boolean enabled) throws RemoteException;

  void setCompassEnabled(boolean enabled) throws RemoteException;

  /**
   * This setter has no matching getter in this interface, unlike every other setter here.
   */
  void setIndoorEnabled(boolean enabled) throws RemoteException;

  void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;

  void setMapToolbarEnabled(boolean enabled) throws RemoteException;

  void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

  void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

  void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

  void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

  void setZoomControlsEnabled(boolean enabled) throws RemoteException;

  void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
}
