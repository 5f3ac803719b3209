/*
 * Defers creating the Street View fragment delegate until both an Activity and an
 * OnDelegateCreatedListener are set, in either order. It then builds the delegate through
 * MapCreator and hands it to the listener inside a StreetViewFragmentWrapper. setActivity and
 * createDelegate each store their half and call createDelegateIfReady. That method returns early
 * while either half is missing or once a delegate exists. getStreetViewPanoramaAsync queues
 * callbacks in pendingCallbacks until then; after creation the queue is replayed onto the wrapper
 * and emptied.
 */
package app.maps.bridge;

import app.maps.internal.MapCreator;
import app.maps.internal.StreetViewPanoramaFragmentDelegate;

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
public final class StreetViewFragmentDelegate extends DeferredLifecycleHelper {
    public final Fragment fragment;
    /**
     * Raw list of OnStreetViewPanoramaReadyCallback objects that only grows while getDelegate()
     * returns null.
     */
    public final List pendingCallbacks = new ArrayList();
    public Activity activity;
    public OnDelegateCreatedListener listener;

    @VisibleForTesting
    public StreetViewFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static entry point that supplies the Activity half; it may run before or after
     * createDelegate.
     */
    public static void setActivity(StreetViewFragmentDelegate delegate, Activity activity) {
        delegate.activity = activity;
        delegate.createDelegateIfReady();
    }

    public final void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        // With a delegate present the callback goes straight to it. Otherwise it is queued for
        // createDelegateIfReady to replay.
        if (getDelegate() != null) {
            ((StreetViewFragmentWrapper) getDelegate()).getStreetViewPanoramaAsync(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    @Override
    public final void createDelegate(OnDelegateCreatedListener listener) {
        this.listener = listener;
        this.createDelegateIfReady();
    }

    public final void createDelegateIfReady() {
        if (this.activity == null) {
            return;
        }

        if (this.listener == null) {
            return;
        }

        // Prevents a second delegate from being built when either entry point is called again
        // after creation.
        if (this.getDelegate() != null) {
            return;
        }

        try {
            SdkInitializer.initialize(activity);
            // The MapCreator result is wrapped without a null check, unlike the map fragment path.
            StreetViewPanoramaFragmentDelegate delegate = MapCreator.load(this.activity, null).createStreetViewFragmentDelegate(ObjectWrapper.wrap(this.activity));
            this.listener.onDelegateCreated(new StreetViewFragmentWrapper(this.fragment, delegate));
            // Hand the callbacks queued before the delegate existed to it.
            Iterator iterator = this.pendingCallbacks.iterator();

            // Queued callbacks are replayed in insertion order onto the wrapper returned by
            // getDelegate().
            while(iterator.hasNext()) {
                ((StreetViewFragmentWrapper)this.getDelegate()).getStreetViewPanoramaAsync((OnStreetViewPanoramaReadyCallback)iterator.next());
            }

            // The queue is emptied after the replay so no delivered callback stays referenced.
            this.pendingCallbacks.clear();
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked. GooglePlayServicesNotAvailableException is
            // swallowed, leaving no delegate and the callbacks still queued.
            throw new RuntimeRemoteException(e);
        } catch (GooglePlayServicesNotAvailableException e) {
        }
    }
}
