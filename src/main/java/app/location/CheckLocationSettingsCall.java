/*
 * RemoteCall for the Task-based settings check. It captures the request, and when the framework
 * runs accept with the connected LocationServiceClient and the task's completion source, it
 * forwards the request to the location service with a LocationSettingsResultCallback that
 * completes that source.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationSettingsRequest;
import tasks.TaskCompletionSource;

public final class CheckLocationSettingsCall implements RemoteCall {
    public final LocationSettingsRequest request;

    public CheckLocationSettingsCall(LocationSettingsRequest locationSettingsRequest) {
        this.request = locationSettingsRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        LocationSettingsRequest locationSettingsRequest = this.request;
        LocationServiceClient locationServiceClient = (LocationServiceClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // The null check happens when the call runs, not in the constructor, so a null request
        // surfaces as an IllegalArgumentException from the queued call. The trailing null is
        // passed for the string argument.
        Preconditions.checkArgument(locationSettingsRequest != null, "locationSettingsRequest can't be null");
        ((IGoogleLocationManagerService) locationServiceClient.getService()).checkLocationSettings(locationSettingsRequest, new LocationSettingsResultCallback(taskCompletionSource), null);
    }
}
