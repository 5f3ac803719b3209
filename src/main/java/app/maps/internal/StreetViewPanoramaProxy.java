/*
 * Client-side binder proxy that forwards each Street View panorama operation here to a remote
 * delegate as one numbered transaction. Setters and listener registrations fill a parcel from
 * obtainData in argument order and send it with transactVoid, reading no result. Getters send a
 * parcel, which is empty unless there is an argument, with transactForReply. They read one value
 * from the reply and then recycle it. The codes and the order of writes form the wire contract, so
 * the remote side must read the fields in exactly this order.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;

import app.maps.binder.BinderProxy;
import app.maps.binder.ParcelUtils;

public final class StreetViewPanoramaProxy extends BinderProxy implements StreetViewPanoramaDelegate {
  public StreetViewPanoramaProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
  }

  @Override
  public final void setPositionWithRadius(LatLng latLng, int radius, StreetViewSource streetViewSource) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, latLng);
    data.writeInt(radius);
    ParcelUtils.writeParcelable(data, streetViewSource);
    transactVoid(22, data);
  }

  @Override
  public final void setPanoramaId(String panoramaId) throws RemoteException {
    Parcel data = obtainData();
    data.writeString(panoramaId);
    transactVoid(11, data);
  }

  @Override
  public final IObjectWrapper orientationToPoint(StreetViewPanoramaOrientation streetViewPanoramaOrientation) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, streetViewPanoramaOrientation);
    Parcel reply = transactForReply(19, data);
    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }

  @Override
  public final void animateTo(StreetViewPanoramaCamera streetViewPanoramaCamera, long duration) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, streetViewPanoramaCamera);
    data.writeLong(duration);
    transactVoid(9, data);
  }

  @Override
  public final void setOnStreetViewPanoramaCameraChangeListener(StreetViewCameraChangeListener streetViewCameraChangeListener) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeStrongInterface(data, streetViewCameraChangeListener);
    transactVoid(16, data);
  }

  @Override
  public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(1, data);
  }

  @Override
  public final void setOnStreetViewPanoramaClickListener(StreetViewClickListener streetViewClickListener) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeStrongInterface(data, streetViewClickListener);
    transactVoid(17, data);
  }

  @Override
  public final void setOnStreetViewPanoramaLongClickListener(StreetViewLongClickListener streetViewLongClickListener) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeStrongInterface(data, streetViewLongClickListener);
    transactVoid(20, data);
  }

  @Override
  public final void setOnStreetViewPanoramaChangeListener(StreetViewChangeListener streetViewChangeListener) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeStrongInterface(data, streetViewChangeListener);
    transactVoid(15, data);
  }

  @Override
  public final boolean isStreetNamesEnabled() throws RemoteException {
    // Sends an empty parcel under code 8 and reads one boolean; the reply is recycled only after
    // the value is read.
    Parcel reply = transactForReply(8, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final StreetViewPanoramaCamera getPanoramaCamera() throws RemoteException {
    // Code 10 replies with a camera rebuilt from the parcel through
    // StreetViewPanoramaCamera.CREATOR.
    Parcel reply = transactForReply(10, obtainData());
    StreetViewPanoramaCamera streetViewPanoramaCamera = (StreetViewPanoramaCamera) ParcelUtils.createParcelable(reply, StreetViewPanoramaCamera.CREATOR);
    reply.recycle();
    return streetViewPanoramaCamera;
  }

  @Override
  public final StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException {
    // Code 14 returns the current location the same way, through its own CREATOR.
    Parcel reply = transactForReply(14, obtainData());
    StreetViewPanoramaLocation streetViewPanoramaLocation = (StreetViewPanoramaLocation) ParcelUtils.createParcelable(reply, StreetViewPanoramaLocation.CREATOR);
    reply.recycle();
    return streetViewPanoramaLocation;
  }

  @Override
  public final void setStreetNamesEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(4, data);
  }

  @Override
  public final void setPanningGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(2, data);
  }

  @Override
  public final void setPositionOnly(LatLng latLng) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, latLng);
    transactVoid(12, data);
  }

  @Override
  public final boolean isZoomGesturesEnabled() throws RemoteException {
    Parcel reply = transactForReply(5, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isPanningGesturesEnabled() throws RemoteException {
    Parcel reply = transactForReply(6, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setPositionWithRadiusOnly(LatLng latLng, int radius) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, latLng);
    data.writeInt(radius);
    transactVoid(13, data);
  }

  @Override
  public final boolean isUserNavigationEnabled() throws RemoteException {
    Parcel reply = transactForReply(7, obtainData());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final StreetViewPanoramaOrientation getPanoramaOrientation(IObjectWrapper iObjectWrapper) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeStrongInterface(data, iObjectWrapper);
    Parcel reply = transactForReply(18, data);
    StreetViewPanoramaOrientation streetViewPanoramaOrientation = (StreetViewPanoramaOrientation) ParcelUtils.createParcelable(reply, StreetViewPanoramaOrientation.CREATOR);
    reply.recycle();
    return streetViewPanoramaOrientation;
  }

  @Override
  public final void setPosition(LatLng latLng, StreetViewSource streetViewSource) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, latLng);
    ParcelUtils.writeParcelable(data, streetViewSource);
    transactVoid(21, data);
  }

  @Override
  public final void setUserNavigationEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeBoolean(data, enabled);
    transactVoid(3, data);
  }
}
