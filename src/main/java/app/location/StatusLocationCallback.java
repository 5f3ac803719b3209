/*
 * Binder interface delivering a Status together with a Location, the pair that
 * LastLocationCallback turns into a task outcome.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface StatusLocationCallback extends IInterface {

    void onLocationResult(Status status, Location location) throws RemoteException;

}
