/*
 * Flush callback that settles resultHolder from the service's completion status and forwards flush
 * requests to flusher.zze().
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzg;

public final class FlushCallbackAdapter extends FlushCallback {

    public final h4.l_2 resultHolder;

    public final W3.Y_2 flusher;

    public FlushCallbackAdapter(h4.l_2 resultHolder, W3.Y_2 flusher) {
        this.resultHolder = resultHolder;
        this.flusher = flusher;
    }

    @Override
    public final void onFlushComplete(zzg status) {
        // A successful status completes resultHolder; any other status fails it with an
        // ApiException built from that status.
        TaskUtil.setResultOrApiException(status.getStatus(), resultHolder);
    }

    @Override
    public final void flush() throws RemoteException {
        flusher.zze();
    }
}
