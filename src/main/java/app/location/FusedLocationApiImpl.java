/*
 * Implements W3.d_2 by wrapping each location operation in a call object run through
 * GoogleApiClient.execute, which returns a PendingResult<Status>. Listener-based registrations
 * first wrap the listener in a ListenerHolder bound to a Looper, falling back to the calling
 * thread's looper. Two queries run synchronously instead. b blocks up to 30 seconds for the last
 * location, and h asks for availability directly. Both fetch a LocationServiceClient from the
 * GoogleApiClient under LocationApiConstants.CLIENT_KEY and return null on failure.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class FusedLocationApiImpl implements W3.d_2 {
    public static h4.l_2 toTask(BaseImplementation.ResultHolder holder) {
        h4.l_2 taskCompletionSource = new h4.l_2<>();
        taskCompletionSource.a().e(new ResultCompletionListener(holder));
        return taskCompletionSource;
    }

    @Override
    public final PendingResult<Status> c(GoogleApiClient client, W3.l_2 listener) {
        return client.execute(new RemoveListenerRequestCall(this, client, listener));
    }

    @Override
    public final PendingResult<Status> d(GoogleApiClient client, PendingIntent callbackIntent) {
        return client.execute(new RemoveLocationPendingCall(this, client, callbackIntent));
    }

    @Override
    public final PendingResult<Status> i(GoogleApiClient client, Location mockLocation) {
        return client.execute(new SetMockLocationCall(this, client, mockLocation));
    }

    /**
     * Delivers updates to a W3.l_2 listener on the given looper; a null looper means the calling
     * thread's, and a thread without one fails the check with "invalid null looper".
     */
    @Override
    @i.b0_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final PendingResult<Status> e(GoogleApiClient client, LocationRequest request, W3.l_2 listener, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
            Preconditions.checkNotNull(looper, "invalid null looper");
        }
        // The holder's tag is the listener type's simple name, so this method and k tag their
        // holders differently.
        ListenerHolder holder = ListenerHolders.createListenerHolder(listener, looper, W3.l_2.class.getSimpleName());
        return client.execute(new LocationRequestCall(this, client, holder, request));
    }

    @Override
    public final PendingResult<Status> j(GoogleApiClient client) {
        return client.execute(new GenericLocationCall(this, client));
    }

    /**
     * Blocking read of the last location: a null client throws IllegalArgumentException, a request
     * that throws returns null, and otherwise the result is awaited for at most 30 seconds.
     */
    @Override
    @i.b0_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final Location b(GoogleApiClient client) {
        Preconditions.checkArgument(client != null, "GoogleApiClient parameter is required.");

        // The cast throws ClassCastException if the client stored under CLIENT_KEY is of another
        // type.
        LocationServiceClient serviceClient = (LocationServiceClient) client.getClient(LocationApiConstants.CLIENT_KEY);
        AtomicReference atomicReference = new AtomicReference<>();
        // A count of one means a single countDown ends the wait.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        h4.l_2 taskCompletionSource = new h4.l_2<>();
        try {
            serviceClient.getLastLocation(new LastLocationRequest.Builder().build(), taskCompletionSource);
        } catch (Exception e) {
            return null;
        }
        // The listener is attached only after the request was sent without throwing.
        taskCompletionSource.a().e(new LocationLatchListener(atomicReference, countDownLatch));
        // Waits up to 30 seconds; an interrupt is remembered and restored once the wait is over
        boolean interrupted = false;
        try {
            // Interrupts shrink the timeout instead of restarting it: interrupted 10 s in, nanos
            // becomes about 20 s, keeping the total near 30 s; once past the deadline nanos is
            // negative and await returns at once.
            long nanos = TimeUnit.SECONDS.toNanos(30L);
            long deadline = System.nanoTime() + nanos;
            while (true) {
                try {
                    boolean done = countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                    // A timeout yields null; on success the value is whatever atomicReference
                    // holds, which is null if nothing was stored.
                    return done ? (Location) atomicReference.get() : null;
                } catch (InterruptedException e) {
                    interrupted = true;
                    nanos = deadline - System.nanoTime();
                }
            }
        } finally {
            // Restores the interrupt flag swallowed above so callers still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Synchronous availability query; a RemoteException from the service client becomes null
     * rather than an exception.
     */
    @Override
    @i.b0_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final LocationAvailability h(GoogleApiClient client) {
        Preconditions.checkArgument(client != null, "GoogleApiClient parameter is required.");

        LocationServiceClient serviceClient = (LocationServiceClient) client.getClient(LocationApiConstants.CLIENT_KEY);
        try {
            return serviceClient.getLocationAvailability();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public final PendingResult<Status> g(GoogleApiClient client, W3.m_2 listener) {
        return client.execute(new RemoveListenerCall(this, client, listener));
    }

    @Override
    public final PendingResult<Status> f(GoogleApiClient apiClient, boolean isMockMode) {
        return apiClient.execute(new MockModeCall(this, apiClient, isMockMode));
    }

    /**
     * Same as e but for a W3.m_2 listener, submitted as a LocationUpdatesCall.
     */
    @Override
    @i.b0_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final PendingResult<Status> k(GoogleApiClient client, LocationRequest request, W3.m_2 listener, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
            Preconditions.checkNotNull(looper, "invalid null looper");
        }
        ListenerHolder holder = ListenerHolders.createListenerHolder(listener, looper, W3.m_2.class.getSimpleName());
        return client.execute(new LocationUpdatesCall(this, client, holder, request));
    }

    /**
     * PendingIntent delivery needs no ListenerHolder or looper.
     */
    @Override
    @i.b0_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final PendingResult<Status> a(GoogleApiClient client, LocationRequest request, PendingIntent callbackIntent) {
        return client.execute(new PendingLocationUpdatesCall(this, client, callbackIntent, request));
    }

    /**
     * Unlike k there is no looper parameter: it must be called on a thread that has a looper, or
     * the check fails.
     */
    @Override
    @i.b0_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final PendingResult<Status> l(GoogleApiClient client, LocationRequest request, W3.m_2 listener) {
        Looper myLooper = Looper.myLooper();
        Preconditions.checkNotNull(myLooper, "invalid null looper");
        ListenerHolder holder = ListenerHolders.createListenerHolder(listener, myLooper, W3.m_2.class.getSimpleName());
        return client.execute(new LocationUpdatesCall(this, client, holder, request));
    }
}
