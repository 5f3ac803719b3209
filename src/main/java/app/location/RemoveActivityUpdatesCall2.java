/*
 * API method, created by LocationApiImpl.a, that removes the activity updates tied to a
 * PendingIntent through the connected ActivityRecognitionGmsClient.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class RemoveActivityUpdatesCall2 extends LocationApiMethod {

    public final PendingIntent intent;

    public RemoveActivityUpdatesCall2(LocationApiImpl impl, GoogleApiClient client, PendingIntent intent) {
        super(client);
        this.intent = intent;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((ActivityRecognitionGmsClient) client).removeActivityUpdates(intent);
        // Success is set only after removeActivityUpdates returns; a RemoteException from it
        // propagates out of doExecute instead.
        setResult(Status.RESULT_SUCCESS);
    }

}
