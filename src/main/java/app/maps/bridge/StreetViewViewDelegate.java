/*
 * Defers creating a Street View view delegate until an OnDelegateCreatedListener is supplied. The
 * container ViewGroup, the Context and the optional StreetViewPanoramaOptions are all fixed at
 * construction. createDelegate stores the listener and calls createDelegateIfReady. That method
 * builds the delegate through MapCreator, wraps it with the container in a StreetViewViewWrapper
 * and passes it to the listener. getStreetViewPanoramaAsync queues callbacks until creation, after
 * which the queue is replayed onto the wrapper and emptied.
 */
package app.maps.bridge;

import app.maps.internal.MapCreator;
import app.maps.internal.StreetViewViewApi;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@VisibleForTesting
public final class StreetViewViewDelegate extends DeferredLifecycleHelper {
    public final ViewGroup container;
    public final Context context;
    /**
     * May be null; it is passed unchanged to createStreetViewViewDelegate.
     */
    @Nullable public final StreetViewPanoramaOptions options;
    public OnDelegateCreatedListener listener;
    /**
     * Raw list of OnStreetViewPanoramaReadyCallback objects waiting while getDelegate() returns
     * null.
     */
    public final List pendingCallbacks = new ArrayList();

    @VisibleForTesting
    public StreetViewViewDelegate(ViewGroup container, Context context,
                                  @Nullable StreetViewPanoramaOptions options) {
        this.container = container;
        this.context = context;
        this.options = options;
    }

    @Override
    public final void createDelegate(OnDelegateCreatedListener listener) {
        this.listener = listener;
        createDelegateIfReady();
    }

    public final void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        // With a delegate present the callback is passed on at once; otherwise it waits in the
        // queue.
        if (getDelegate() != null) {
            ((StreetViewViewWrapper) getDelegate()).getStreetViewPanoramaAsync(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    public final void createDelegateIfReady() {
        // Only the listener is awaited, because the context is already set by the constructor.
        if (listener == null) {
            return;
        }

        // Keeps a repeated createDelegate call from building a second delegate.
        if (getDelegate() != null) {
            return;
        }
        try {
            // The SDK is initialized with the constructor's context before MapCreator loads.
            SdkInitializer.initialize(context);
            StreetViewViewApi streetViewViewDelegate =
                    MapCreator.load(context, null).createStreetViewViewDelegate(
                            ObjectWrapper.wrap(context), options);
            // The container given at construction is paired with the new delegate here.
            listener.onDelegateCreated(new StreetViewViewWrapper(container, streetViewViewDelegate));
            // Hand the callbacks queued before the delegate existed to it.
            Iterator iterator = pendingCallbacks.iterator();
            // Queued callbacks are replayed in insertion order onto the wrapper returned by
            // getDelegate().
            while (iterator.hasNext()) {
                ((StreetViewViewWrapper) getDelegate()).getStreetViewPanoramaAsync((OnStreetViewPanoramaReadyCallback) iterator.next());
            }
            // Emptied after the replay so no delivered callback stays referenced.
            pendingCallbacks.clear();
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked. GooglePlayServicesNotAvailableException is
            // swallowed, leaving no delegate and the queue intact.
            throw new RuntimeRemoteException(e);
        } catch (GooglePlayServicesNotAvailableException e) {
        }
    }
}
