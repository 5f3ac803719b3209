/*
 * Client-side binder proxy that forwards each UI setting read or write to a remote delegate as one
 * numbered transaction. Setters write a single boolean into a parcel from obtainData and send it
 * with transactVoid. Getters send an empty parcel with transactForReply, read one boolean and
 * recycle the reply. Codes 1 to 8 are all setters and 9 to 15 are all getters, while 16 to 21 mix
 * both. So a setter's code is not a fixed offset from its getter's code; for example, set compass
 * is 3 and its getter is 9.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.binder.BinderProxy;
import app.maps.binder.ParcelUtils;

public final class UiSettingsProxy extends BinderProxy implements UiSettingsDelegate {
  public UiSettingsProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
  }

  @Override
  public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(6, data);
  }

  @Override
  public final boolean isCompassEnabled() throws RemoteException {
    Parcel reply = transactForReply(9, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(2, data);
  }

  @Override
  public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(18, data);
  }

  @Override
  public final boolean isMyLocationButtonEnabled() throws RemoteException {
    Parcel reply = transactForReply(15, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isScrollGesturesEnabled() throws RemoteException {
    Parcel reply = transactForReply(14, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isZoomGesturesEnabled() throws RemoteException {
    Parcel reply = transactForReply(10, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(7, data);
  }

  @Override
  public final boolean isRotateGesturesEnabled() throws RemoteException {
    Parcel reply = transactForReply(12, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(8, data);
  }

  @Override
  public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(5, data);
  }

  @Override
  public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(4, data);
  }

  @Override
  public final boolean isTiltGesturesEnabled() throws RemoteException {
    Parcel reply = transactForReply(19, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(20, data);
  }

  @Override
  public final void setIndoorEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(16, data);
  }

  @Override
  public final boolean isIndoorLevelPickerEnabled() throws RemoteException {
    Parcel reply = transactForReply(17, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setAllGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(1, data);
  }

  @Override
  public final void setCompassEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(3, data);
  }

  @Override
  public final boolean isZoomControlsEnabled() throws RemoteException {
    Parcel reply = transactForReply(13, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isMapToolbarEnabled() throws RemoteException {
    Parcel reply = transactForReply(21, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isAllGesturesEnabled() throws RemoteException {
    Parcel reply = transactForReply(11, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }
}
