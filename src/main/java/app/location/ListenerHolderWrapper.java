/*
 * Pairs one ListenerHolder, fixed for the object's whole life, with the h4.l_2 that clearListener
 * settles; the client argument is accepted but not stored.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Registration with a fixed listener holder; clearing it completes the task with null.
 */
public final class ListenerHolderWrapper implements ListenerRegistration {

    public final ListenerHolder holder;
    public final h4.l_2 resultHolder;

    public ListenerHolderWrapper(LocationServiceClient client, ListenerHolder holder, h4.l_2 resultHolder) {
        this.holder = holder;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void setListenerHolder(ListenerHolder holder) {
        // The holder field is final, so any attempt to replace it throws IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    public final ListenerHolder getListenerHolder() {
        return holder;
    }

    @Override
    public final void clearListener() {
        // Clearing passes null to resultHolder.e and leaves the holder itself untouched.
        resultHolder.e(null);
    }

}
