/*
 * Watches the system location mode and provider broadcasts and tells listeners whether location is
 * on. register installs the receiver and creates the timer. Each matching broadcast calls
 * reschedule, which replaces the timer and, after delayMillis, reads the location state and calls
 * every listener on the timer's thread. A burst of broadcasts therefore collapses into one
 * notification. unregister removes the receiver and cancels the timer.
 */
package app.bluetooth.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import app.log.Logger;

import app.support.util.DeviceNames;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationModeWatcher {
    public volatile boolean registered = false;
    public Context mContext;
    public static LocationModeWatcher instance;
    public Timer mTimer;

    public long delayMillis = 1000L;
    /**
     * Copy-on-write, so listeners can be added or removed while the timer thread iterates over
     * them.
     */
    public List<LocationStateListener> listeners = new CopyOnWriteArrayList<>();
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(final Context context, Intent intent) {
            if (TextUtils.isEmpty(intent.getAction())) return;

            if (intent.getAction().equalsIgnoreCase(LocationManager.MODE_CHANGED_ACTION) ||
                    intent.getAction().equalsIgnoreCase(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                handleModeChange();
            }
        }
    };

    private void handleModeChange() {
        reschedule();
    }

    /**
     * Relies on register having created mTimer; the receiver that calls this method is installed
     * in that same method.
     */
    public final void reschedule() {
        // A cancelled Timer cannot schedule again, hence the new one; cancelling also drops the
        // pending task. Example: broadcasts at 0, 200 and 400 ms give one notification, at 1400
        // ms.
        mTimer.cancel();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override public void run() {
                boolean enabled = DeviceNames.isLocationEnabled(mContext);
                Logger.debug("onReceive - " + enabled);
                for (LocationStateListener listener : listeners) {
                    listener.onLocationStateChanged(enabled);
                }
            }
        }, delayMillis);
    }

    public static LocationModeWatcher getInstance() {
        if (instance == null) {
            synchronized (LocationModeWatcher.class) {
                if (instance == null) {
                    instance = new LocationModeWatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(LocationStateListener listener) {
        listeners.add(listener);
    }

    public void register(Context context) {
        // Repeated calls are ignored until unregister clears the flag.
        if (registered) {
            return;
        }
        mContext = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        // A fresh timer is needed because unregister cancels the previous one.
        mTimer = new Timer();
        registered = true;
    }

    /**
     * Failures such as an unregistered receiver are printed and ignored; register works again
     * afterwards.
     */
    public void unregister() {
        try {
            mContext.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        registered = false;
    }

    public void removeListener(LocationStateListener listener) {
        listeners.remove(listener);
    }

    public interface LocationStateListener {
        void onLocationStateChanged(boolean locationEnabled);
    }
}
