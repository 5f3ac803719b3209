/*
 * Notifier that, when the holder delivers it, clears the listener in the proxy's registration
 * instead of calling the listener. It does nothing when delivery fails.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class LastLocationNotifier implements ListenerHolder.Notifier {
    public final LastLocationCallbackProxy proxy;

    public LastLocationNotifier(LastLocationCallbackProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void notifyListener(Object obj) {
        W3.m_2 locationListener = (W3.m_2) obj;
        LastLocationCallbackProxy.getRegistry(this.proxy).clearListener();
    }

    @Override
    public final void onNotifyListenerFailed() {}
}
