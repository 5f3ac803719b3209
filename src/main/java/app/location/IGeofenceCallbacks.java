/*
 * Callback interface through which the geofencer service reports add results, remove results and
 * geofence transitions; GeofencerCallbacksStub decodes incoming transactions into these three
 * methods.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGeofenceCallbacks extends IInterface {
    void onAddGeofencesResult(int i, String[] strArr) throws RemoteException;

    void onGeofenceTransition(int i, PendingIntent pendingIntent) throws RemoteException;

    void onRemoveGeofencesResult(int i, String[] strArr) throws RemoteException;
}
