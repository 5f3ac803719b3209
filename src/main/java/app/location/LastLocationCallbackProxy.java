/*
 * Forwards location callbacks to listeners through a shared ListenerRegistration. Each callback
 * wraps its data in a notifier and passes it to the registration's ListenerHolder, which then runs
 * that notifier against the listener. zze sends a notifier that clears the registration's
 * listener, and F sends one that carries the Location.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class LastLocationCallbackProxy extends W3.X_2 {
    public final ListenerRegistration registry;

    public LastLocationCallbackProxy(ListenerRegistration listenerRegistration) {
        this.registry = listenerRegistration;
    }

    @Override
    public final void zze() {
        this.registry.getListenerHolder().notifyListener(new LastLocationNotifier(this));
    }

    @Override
    public final void F(Location location) {
        this.registry.getListenerHolder().notifyListener(new LocationChangedNotifier(this, location));
    }

    /**
     * Replaces the holder in the shared registration and returns this proxy so the call can be
     * chained. Later callbacks use whichever holder is set when they fire.
     */
    public final LastLocationCallbackProxy withListenerHolder(ListenerHolder listenerHolder) {
        registry.setListenerHolder(listenerHolder);
        return this;
    }

    public final void clearListeners() {
        this.registry.getListenerHolder().clear();
    }

    public static ListenerRegistration getRegistry(LastLocationCallbackProxy locationCallbackProxy) {
        return locationCallbackProxy.registry;
    }
}
