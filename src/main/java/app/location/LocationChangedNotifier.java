package app.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Carries one Location and, when a ListenerHolder runs it, passes that Location to the listener's
 * onLocationChanged.
 */
public final class LocationChangedNotifier implements ListenerHolder.Notifier {
    public final Location location;

    public LocationChangedNotifier(LastLocationCallbackProxy lastLocationCallbackProxy, Location location) {
        this.location = location;
    }

    @Override
    public final void notifyListener(Object listener) {
        // The holder supplies the listener as Object. It must be a W3.m_2, or the cast throws
        // ClassCastException.
        W3.m_2 locationListener = (W3.m_2) listener;
        locationListener.onLocationChanged(this.location);
    }

    @Override
    public final void onNotifyListenerFailed() {}
}
