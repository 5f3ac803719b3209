/*
 * Forwards three kinds of callback to listeners through a shared ListenerRegistration. u7 and M5
 * each wrap their argument, a LocationAvailability or a LocationResult, in a matching notifier,
 * and zzf sends a ClearListenerNotifier. Each notifier goes to whichever ListenerHolder the
 * registration holds at that moment, and that holder decides how and when the listener is called.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackProxy extends W3.U_2 {
    public final ListenerRegistration registry;

    public LocationCallbackProxy(ListenerRegistration listenerRegistration) {
        this.registry = listenerRegistration;
    }

    @Override
    public final void u7(final LocationAvailability locationAvailability) throws RemoteException {
        this.registry.getListenerHolder().notifyListener(new LocationAvailabilityNotifier(this, locationAvailability));
    }

    @Override
    public final void M5(final LocationResult locationResult) throws RemoteException {
        this.registry.getListenerHolder().notifyListener(new LocationResultNotifier(this, locationResult));
    }

    @Override
    public final void zzf() {
        this.registry.getListenerHolder().notifyListener(new ClearListenerNotifier(this));
    }

    /**
     * Sets the holder in the registration and returns this proxy, so construction and setup can be
     * chained. Because the registration is shared through getRegistry, notifiers created later see
     * the new holder.
     */
    public final LocationCallbackProxy withListenerHolder(ListenerHolder listenerHolder) {
        registry.setListenerHolder(listenerHolder);
        return this;
    }

    public final void clearListeners() {
        this.registry.getListenerHolder().clear();
    }

    public static ListenerRegistration getRegistry(LocationCallbackProxy locationCallbackProxy) {
        return locationCallbackProxy.registry;
    }
}
