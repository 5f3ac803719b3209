/*
 * Client-side view of the remote location manager service. LocationManagerServiceProxy implements
 * it by marshalling each call into a binder transaction. The RemoteCall and settings classes in
 * this package reach it by casting a connected client's getService() result. Most methods that
 * take an IStatusCallback, IGeofenceCallbacks, SettingsResultCallback or StatusLocationCallback
 * return void and report their outcome later through that callback.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzb;

public interface IGoogleLocationManagerService extends IInterface {
    void addGeofenceIntent(PendingIntent pendingIntent, IGeofenceCallbacks iGeofenceCallbacks, String str) throws RemoteException;

    void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IGeofenceCallbacks iGeofenceCallbacks) throws RemoteException;

    /**
     * CheckLocationSettingsCall and LocationSettingsMethod both call this method, and both pass
     * null for the string argument.
     */
    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsResultCallback settingsResultCallback, String str) throws RemoteException;

    /**
     * Besides reporting through the callback, this method returns an ICancelToken, which
     * CancelTokenCanceller can wrap to cancel the request.
     */
    @Deprecated
    ICancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, StatusLocationCallback statusLocationCallback) throws RemoteException;

    /**
     * Together with getLocationAvailability and getCurrentLocation, this is one of the methods
     * that wait for a reply parcel instead of only sending.
     */
    @Deprecated
    Location getLastLocation() throws RemoteException;

    @Deprecated
    LocationAvailability getLocationAvailability(String str) throws RemoteException;

    void registerSleepSegmentCallback(ISleepSegmentCallback iSleepSegmentCallback) throws RemoteException;

    void removeActivityTransitionUpdates(PendingIntent pendingIntent, IStatusCallback iStatusCallback) throws RemoteException;

    /**
     * RemoveActivityUpdatesCall calls this method and passes its task, wrapped in a
     * StatusCallback, as the second argument.
     */
    void removeActivityUpdates(PendingIntent pendingIntent, IStatusCallback iStatusCallback) throws RemoteException;

    void removeGeofencesByIds(String[] strArr, IGeofenceCallbacks iGeofenceCallbacks, String str) throws RemoteException;

    void removeLocationUpdates(PendingIntent pendingIntent) throws RemoteException;

    void requestActivityTransitionUpdatesCallback(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent, IStatusCallback iStatusCallback) throws RemoteException;

    void requestActivityTransitionUpdatesWithCallback(zzb activityRequest, PendingIntent pendingIntent, IStatusCallback iStatusCallback) throws RemoteException;

    void requestFusedLocationUpdates(zzdb receiver, IStatusCallback iStatusCallback) throws RemoteException;

    @Deprecated
    void requestLastLocation(LastLocationRequest lastLocationRequest, StatusLocationCallback statusLocationCallback) throws RemoteException;

    void requestLocationUpdatesInterval(long j, boolean z, PendingIntent pendingIntent) throws RemoteException;

    void requestLocationUpdatesWithCallback(zzdb receiver, LocationRequest locationRequest, IStatusCallback iStatusCallback) throws RemoteException;

    /**
     * RequestSleepSegmentsCall calls this method with a ResultStatusCallback, which completes its
     * task from the returned status.
     */
    void requestSleepSegments(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest, IStatusCallback iStatusCallback) throws RemoteException;

    @Deprecated
    void setLocation(Location location) throws RemoteException;

    @Deprecated
    void setMockLocationSettings(zzdf settings) throws RemoteException;

    void setMockLocationWithCallback(Location location, IStatusCallback iStatusCallback) throws RemoteException;

    @Deprecated
    void setMockModeEnabled(boolean z) throws RemoteException;

    void setMockModeWithCallback(boolean z, IStatusCallback iStatusCallback) throws RemoteException;
}
