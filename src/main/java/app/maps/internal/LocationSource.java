/*
 * Binder interface for a location provider: activate hands over the listener to notify, and
 * deactivate takes no argument.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface LocationSource extends IInterface {
    void activate(OnLocationChangedListener listener) throws RemoteException;

    void deactivate() throws RemoteException;
}
