/*
 * Geofencer callback that settles a single resultHolder from whichever of its three callbacks
 * arrives. Each callback turns its int code into a Status through W3.g_2.a.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

public final class ResultCallbackStub extends GeofencerCallbacksStub {

    public final h4.l_2 resultHolder;

    public ResultCallbackStub(h4.l_2 resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onGeofenceTransition(int transition, PendingIntent intent) {
        TaskUtil.setResultOrApiException(new Status(W3.g_2.a(transition)), resultHolder);
    }

    @Override
    public final void onRemoveGeofencesResult(int statusCode, String[] geofenceRequestIds) {
        // The request id array is ignored. A successful status completes resultHolder, and any
        // other status fails it with an ApiException.
        TaskUtil.setResultOrApiException(new Status(W3.g_2.a(statusCode)), resultHolder);
    }

    @Override
    public final void onAddGeofencesResult(int statusCode, String[] geofenceRequestIds) {
        TaskUtil.setResultOrApiException(new Status(W3.g_2.a(statusCode)), resultHolder);
    }
}
