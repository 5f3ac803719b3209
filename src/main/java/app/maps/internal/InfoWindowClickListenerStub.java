/*
 * Turns incoming info-window click transactions into calls on the abstract onInfoWindowClick. Only
 * code 1 is handled: it reads a marker binder, wraps it through MarkerDelegateFactory, runs
 * enforceNoDataAvail, calls the handler and writes a no-exception reply.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.binder.BinderStub;
import app.maps.binder.MarkerDelegate;
import app.maps.binder.MarkerDelegateFactory;
import app.maps.binder.ParcelUtils;

public abstract class InfoWindowClickListenerStub extends BinderStub implements InfoWindowClickListener {
  public InfoWindowClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (code) {
      case 1:
        MarkerDelegate marker = MarkerDelegateFactory.asInterface(data.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(data);
        onInfoWindowClick(marker);
        reply.writeNoException();
        return true;
      // Other codes return false and leave the reply untouched.
      default:
        return false;
    }
  }
}
