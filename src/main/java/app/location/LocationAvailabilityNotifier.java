/*
 * When a ListenerHolder runs it, passes the LocationAvailability captured at construction to the
 * listener's a method after casting the listener to W3.l_2; failed notifications do nothing.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(LocationCallbackProxy proxy, LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((W3.l_2) listener).a(this.availability);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
