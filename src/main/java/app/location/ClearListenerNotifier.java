/*
 * When a ListenerHolder runs it, casts the listener to W3.l_2, then clears the listener in the
 * owner's registry obtained from LocationCallbackProxy.getRegistry; failed notifications do
 * nothing.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class ClearListenerNotifier implements ListenerHolder.Notifier {
    public final LocationCallbackProxy owner;

    public ClearListenerNotifier(LocationCallbackProxy locationCallbackProxy) {
        this.owner = locationCallbackProxy;
    }

    @Override
    public final void notifyListener(Object listener) {
        W3.l_2 callback = (W3.l_2) listener;
        LocationCallbackProxy.getRegistry(this.owner).clearListener();
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
