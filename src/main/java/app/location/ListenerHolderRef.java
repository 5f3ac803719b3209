package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Keeps the current listener holder; replacing it clears the previous one.
 */
public final class ListenerHolderRef implements ListenerRegistration {

    /**
     * holder is guarded by this; reads and swaps go through the synchronized methods.
     */
    @i.B_2("this")
    public ListenerHolder holder;

    public ListenerHolderRef(ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final synchronized void setListenerHolder(ListenerHolder holder) {
        ListenerHolder holder1 = this.holder;

        // Release the previous holder when a different one takes its place.
        if (holder1 != holder) {
            // Setting the current holder again is a no-op, so a holder is never cleared while it
            // is still the current one.
            holder1.clear();
            this.holder = holder;
        }
    }

    @Override
    public final synchronized ListenerHolder getListenerHolder() {
        return holder;
    }

    @Override
    public final void clearListener() {
    }
}
