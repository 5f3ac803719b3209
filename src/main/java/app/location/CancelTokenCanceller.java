/*
 * Adapts a remote ICancelToken to the Cancellable interface, so a pending remote operation can be
 * cancelled through the tasks API.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.internal.ICancelToken;
import tasks.Cancellable;

public final class CancelTokenCanceller implements Cancellable {
    public final ICancelToken token;

    public CancelTokenCanceller(ICancelToken iCancelToken) {
        this.token = iCancelToken;
    }

    @Override
    public final void cancel() {
        ICancelToken iCancelToken = this.token;
        int clientVersion = LocationServiceClient.CLIENT_VERSION;
        // A RemoteException, such as one raised by a dead service process, is swallowed, so cancel
        // never propagates it.
        try {
            iCancelToken.cancel();
        } catch (RemoteException ignored) {
        }
    }
}
