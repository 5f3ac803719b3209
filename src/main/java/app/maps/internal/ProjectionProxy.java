/*
 * Client-side binder proxy that converts between screen positions and map coordinates by calling a
 * remote projection delegate. Each method fills a parcel from obtainData and sends it under a
 * fixed transaction code: 1 turns a screen point into a LatLng, 2 turns a LatLng into a screen
 * point, and 3 returns the visible region. It reads one result from the reply and recycles the
 * reply only after that read.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import app.maps.binder.BinderProxy;
import app.maps.binder.ParcelUtils;

public final class ProjectionProxy extends BinderProxy implements ProjectionDelegate {
  public ProjectionProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
  }

  @Override
  public final LatLng fromScreenLocation(IObjectWrapper iObjectWrapper) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeStrongInterface(data, iObjectWrapper);
    Parcel reply = transactForReply(1, data);
    LatLng latLng = (LatLng) ParcelUtils.createParcelable(reply, LatLng.CREATOR);
    reply.recycle();
    return latLng;
  }

  @Override
  public final VisibleRegion getVisibleRegion() throws RemoteException {
    // Takes no arguments, so an empty data parcel is sent.
    Parcel reply = transactForReply(3, obtainData());
    VisibleRegion visibleRegion = (VisibleRegion) ParcelUtils.createParcelable(reply, VisibleRegion.CREATOR);
    reply.recycle();
    return visibleRegion;
  }

  @Override
  public final IObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, latLng);
    Parcel reply = transactForReply(2, data);
    // The screen point comes back as a binder, not a parcelable, so it is rewrapped as an
    // IObjectWrapper.
    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }
}
