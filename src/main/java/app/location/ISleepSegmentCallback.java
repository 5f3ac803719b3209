/*
 * Callback interface for sleep-segment results from the service, registered through
 * IGoogleLocationManagerService.registerSleepSegmentCallback.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public interface ISleepSegmentCallback extends IInterface {
    void onSleepSegmentResult(zzg segmentResult) throws RemoteException;

    void onSleepSegmentsRemoved() throws RemoteException;
}
