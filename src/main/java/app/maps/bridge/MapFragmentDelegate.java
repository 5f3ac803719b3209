/*
 * Defers creating the map fragment delegate until both an Activity and an
 * OnDelegateCreatedListener are set, in either order. It then builds the delegate through
 * MapCreator and hands it to the listener inside a MapFragmentLifecycleDelegate. setActivity and
 * createDelegate each store their half and call createDelegateIfReady. That method does nothing
 * until both halves are present, and nothing once a delegate exists. getMapAsync queues callbacks
 * in pendingCallbacks while there is no delegate; after creation the queue is replayed onto the
 * new delegate and emptied.
 */
package app.maps.bridge;

import app.maps.internal.MapCreator;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@VisibleForTesting
public final class MapFragmentDelegate extends DeferredLifecycleHelper {
    public final Fragment fragment;
    /**
     * Raw list of OnMapReadyCallback objects waiting for the delegate; it only grows while
     * getDelegate() returns null.
     */
    public final List pendingCallbacks = new ArrayList();
    public Activity activity;
    public OnDelegateCreatedListener listener;

    @VisibleForTesting
    public MapFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static entry point that supplies the Activity half; calling it before or after
     * createDelegate gives the same result.
     */
    public static void setActivity(MapFragmentDelegate delegate, Activity activity) {
        delegate.activity = activity;
        delegate.createDelegateIfReady();
    }

    public final void getMapAsync(OnMapReadyCallback callback) {
        // With a delegate present the callback is passed on at once. Otherwise it waits in the
        // queue for createDelegateIfReady.
        if (getDelegate() != null) {
            ((MapFragmentLifecycleDelegate) getDelegate()).getMapAsync(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    @Override
    public final void createDelegate(OnDelegateCreatedListener listener) {
        this.listener = listener;
        createDelegateIfReady();
    }

    public final void createDelegateIfReady() {
        if (this.activity == null || this.listener == null) {
            return;
        }

        // Stops a second delegate from being built when setActivity or createDelegate is called
        // again after creation.
        if (this.getDelegate() != null) {
            return;
        }

        try {
            // SdkInitializer runs with the activity before MapCreator loads, on every creation
            // attempt.
            SdkInitializer.initialize(this.activity);
            app.maps.internal.MapFragmentDelegate mapFragmentDelegate =
                    MapCreator.load(this.activity, null).createMapFragmentDelegate(
                            ObjectWrapper.wrap(this.activity));
            // A null result from MapCreator ends the attempt with the queue kept intact. A later
            // setActivity or createDelegate call then tries again, because getDelegate() is still
            // null.
            if (mapFragmentDelegate == null) {
                return;
            }

            this.listener.onDelegateCreated(new MapFragmentLifecycleDelegate(this.fragment,
                                    mapFragmentDelegate));
            // Hand the callbacks queued before the delegate existed to it.
            Iterator<OnMapReadyCallback> iterator = this.pendingCallbacks.iterator();
            // Queued callbacks are replayed in the order getMapAsync added them.
            while (iterator.hasNext()) {
                ((MapFragmentLifecycleDelegate) this.getDelegate()).getMapAsync((OnMapReadyCallback) iterator.next());
            }
            // The queue is emptied after the replay, so it holds no callback that has already been
            // delivered.
            this.pendingCallbacks.clear();
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked. GooglePlayServicesNotAvailableException is
            // swallowed, which leaves no delegate and keeps the callbacks queued.
            throw new RuntimeRemoteException(e);
        } catch (GooglePlayServicesNotAvailableException e) {
        }
    }
}
