/*
 * Contract for keeping one ListenerHolder: read it, replace it, or clear the listener.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

public interface ListenerRegistration {
    void clearListener();

    ListenerHolder getListenerHolder();

    void setListenerHolder(ListenerHolder listenerHolder);
}
