/*
 * Contract for a location source: call init with a context first, then add and remove
 * LocationCallback listeners.
 */
package api;

import android.content.Context;

import locating.LocationCallback;

/**
 * The phone's position source: fixes go to every registered callback while at least one is.
 */
public interface AppService {
    void init(Context context);

    void addCallback(LocationCallback callback);

    void removeCallback(LocationCallback callback);
}
