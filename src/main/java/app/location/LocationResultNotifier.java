/*
 * When a ListenerHolder runs it, passes the LocationResult captured at construction to the
 * listener's b method after casting the listener to W3.l_2; failed notifications do nothing.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements ListenerHolder.Notifier {
    public final LocationResult locationResult;

    public LocationResultNotifier(LocationCallbackProxy locationCallbackProxy, LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((W3.l_2) listener).b(this.locationResult);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
