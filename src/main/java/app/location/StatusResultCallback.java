/*
 * IStatusCallback that settles resultHolder when the service answers: with resultObject on
 * success, otherwise with an ApiException built from the status. The client argument is not
 * stored.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;

public final class StatusResultCallback extends IStatusCallback.Stub {

    public final Object resultObject;
    public final h4.l_2 resultHolder;

    public StatusResultCallback(LocationServiceClient client, Object object, h4.l_2 resultHolder) {
        this.resultObject = object;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, resultObject, resultHolder);
    }
}
