/*
 * Receives incoming binder transactions for the geofencer callbacks interface and turns each one
 * into a call on the IGeofenceCallbacks method that a subclass implements.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GeofencerCallbacksStub extends LocationServiceStub implements IGeofenceCallbacks {
    public GeofencerCallbacksStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 maps to onAddGeofencesResult, code 2 to onRemoveGeofencesResult and code 3 to
        // onGeofenceTransition; any other code returns false, marking the transaction unhandled.
        // For example, code 2 reads an int and then a string array of ids, in that order, before
        // calling onRemoveGeofencesResult.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                int i = data.readInt();
                PendingIntent pi = (PendingIntent) ParcelUtils.readParcelable(data, PendingIntent.CREATOR);
                ParcelUtils.checkEndOfRead(data);
                onGeofenceTransition(i, pi);
            } else {
                int i = data.readInt();
                String[] ids = data.createStringArray();
                ParcelUtils.checkEndOfRead(data);
                onRemoveGeofencesResult(i, ids);
            }
        } else {
            int i = data.readInt();
            String[] ids = data.createStringArray();
            ParcelUtils.checkEndOfRead(data);
            onAddGeofencesResult(i, ids);
        }
        return true;
    }
}
