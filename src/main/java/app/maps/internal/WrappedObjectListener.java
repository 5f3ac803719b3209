/*
 * Binder callback interface that receives an IObjectWrapper; this is the listener type that
 * GoogleMapDelegate.setWrappedObjectListener registers.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface WrappedObjectListener extends IInterface {
    void onWrappedObject(IObjectWrapper wrapper) throws RemoteException;
}
