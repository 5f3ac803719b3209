package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

/**
 * Receives the result of a location settings check.
 */
public interface SettingsResultCallback extends IInterface {

    /**
     * Called with the result unparcelled from transaction 1 of the settings stub.
     */
    void onSettingsResult(LocationSettingsResult result) throws RemoteException;
}
