/*
 * Presents an app.maps.internal.MapFragmentDelegate to a Fragment as a MapFragmentDelegate2 and
 * forwards each lifecycle call to it. Methods that take a Bundle build a fresh Bundle, copy the
 * caller's state into it with BundleHelper.copy, pass it to the delegate, then copy it back into
 * the caller's Bundle. Changes the delegate makes therefore land where the caller looks. Every
 * RemoteException from the delegate is rethrown as the unchecked RuntimeRemoteException.
 * getMapAsync wraps the app's OnMapReadyCallback in a PanoramaCallbackAdapter, which gives the app
 * a GoogleMapController once the map is ready.
 */
package app.maps.bridge;

import app.maps.internal.BundleHelper;
import app.maps.internal.MapFragmentDelegate;
import app.maps.internal.MapFragmentDelegate2;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

@VisibleForTesting
public final class MapFragmentLifecycleDelegate implements MapFragmentDelegate2 {
    public final MapFragmentDelegate delegate;

    public final Fragment fragment;

    /**
     * Both arguments go through Preconditions.checkNotNull, so a null fragment or delegate fails
     * at construction rather than at the first lifecycle call.
     */
    public MapFragmentLifecycleDelegate(Fragment fragment, MapFragmentDelegate impl) {
        this.delegate = Preconditions.checkNotNull(impl);
        this.fragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The delegate's Bundle starts from the saved state. When the fragment arguments hold
            // a "MapOptions" entry, that parcelable is added under the same key.
            Bundle arguments = new Bundle();
            BundleHelper.copy(savedInstanceState, arguments);
            Bundle fragmentArguments = this.fragment.getArguments();
            // If there are no fragment arguments, or they lack that key, the delegate sees only
            // the saved state.
            if (fragmentArguments != null &&
                    fragmentArguments.containsKey("MapOptions")) {
                BundleHelper.putParcelable(arguments, "MapOptions",
                        fragmentArguments.getParcelable("MapOptions"));
            }

            this.delegate.onCreate(arguments);
            BundleHelper.copy(arguments, savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        try {
            Bundle arguments = new Bundle();
            BundleHelper.copy(savedInstanceState, arguments);
            // StrictMode is relaxed to permitAll on the current thread only while the delegate
            // builds its view. The finally block restores the previous policy even when the call
            // throws.
            StrictMode.ThreadPolicy oldPolicy =  StrictMode.getThreadPolicy();
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder(oldPolicy).permitAll().build();
            StrictMode.setThreadPolicy(policy);
            IObjectWrapper wrapper;
            try {
                wrapper = this.delegate.onCreateView(ObjectWrapper.wrap(inflater),
                        ObjectWrapper.wrap(container), arguments);
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }
            // The state is copied back only after the policy is restored and the call has returned
            // normally.
            BundleHelper.copy(arguments, savedInstanceState);
            // The delegate returns its view wrapped; unwrapping and casting gives the Android View
            // that the fragment displays.
            return (View) ObjectWrapper.unwrap(wrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle attrs, @Nullable Bundle savedInstanceState) {
        // The options come from attrs under the "MapOptions" key. Bundle.getParcelable returns
        // null when the key is absent, and that null is passed to initialize unchanged.
        GoogleMapOptions options = (GoogleMapOptions) attrs.getParcelable("MapOptions");

        try {
            Bundle arguments = new Bundle();
            BundleHelper.copy(savedInstanceState, arguments);
            // The activity reaches the delegate wrapped through ObjectWrapper, the same way
            // onCreateView passes the inflater and container.
            this.delegate.initialize(ObjectWrapper.wrap(activity), options, arguments);
            BundleHelper.copy(arguments, savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onResume() {
        // This call and the stop, pause, destroy and low-memory calls below are one-to-one
        // forwards that keep no local state.
        try {
            this.delegate.onResume();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            this.delegate.onPause();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            this.delegate.onStart();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            this.delegate.onStop();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            this.delegate.onDestroyView();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            this.delegate.onDestroy();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            this.delegate.onLowMemory();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        try {
            // outState is copied in and back out around the delegate call, so whatever the
            // delegate saves ends up in the caller's Bundle.
            Bundle arguments = new Bundle();
            BundleHelper.copy(outState, arguments);
            this.delegate.onSaveInstanceState(arguments);
            BundleHelper.copy(arguments, outState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback callback) {
        try {
            // Each call creates a new PanoramaCallbackAdapter. When the delegate calls its
            // onMapReady, the adapter wraps the GoogleMapDelegate in a GoogleMapController for the
            // app callback.
            this.delegate.getMapAsync(new PanoramaCallbackAdapter(this, callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Passes a Bundle to the delegate's applyBundle using the same copy-in, copy-back steps as the
     * lifecycle methods.
     */
    public final void forwardBundle(@Nullable Bundle bundle) {
        try {
            Bundle arguments = new Bundle();
            BundleHelper.copy(bundle, arguments);
            this.delegate.applyBundle(arguments);
            BundleHelper.copy(arguments, bundle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Forwards a call to the delegate's onSignal with no arguments; nothing in this class calls
     * it.
     */
    public final void forwardSignal() {
        try {
            this.delegate.onSignal();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
