/*
 * Entry points of W3.b_2. Each method wraps its arguments in an API method and queues it on the
 * given GoogleApiClient, returning the PendingResult<Status> that the method later settles. a
 * removes activity updates for an intent, and b requests activity detection at an interval.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class LocationApiImpl implements W3.b_2 {

    @Override
    public final PendingResult<Status> a(GoogleApiClient client, PendingIntent intent) {
        return client.execute(new RemoveActivityUpdatesCall2(this, client, intent));
    }

    @Override
    public final PendingResult<Status> b(GoogleApiClient client, long intervalMillis, PendingIntent intent) {
        return client.execute(new ActivityDetectionCall(this, client, intervalMillis, intent));
    }

}
