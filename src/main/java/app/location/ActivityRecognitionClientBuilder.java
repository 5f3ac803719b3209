/*
 * Factory that the ActivityRecognitionClient's Api uses to create its connected client. The
 * framework calls buildClient with its looper and callbacks, and buildClient passes them straight
 * into a new ActivityRecognitionGmsClient.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ActivityRecognitionClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // The options object is cast to NoOptions, so any other options type fails here with a
        // ClassCastException.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) obj;
        return new ActivityRecognitionGmsClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
