/*
 * Sends each IGoogleLocationManagerService call across a binder as one transaction. A method
 * obtains a request parcel from ServiceProxyBase, writes its arguments, and calls transact with a
 * fixed code, or transactForReply when it needs a result back. The descriptor given to the
 * constructor names the remote interface. The codes and the argument order in each method must
 * match what the service reads, or the service decodes the wrong fields. Callbacks are written as
 * strong binder interfaces so that the service can call them later from its own process.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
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

public final class LocationManagerServiceProxy extends ServiceProxyBase implements IGoogleLocationManagerService {
    public LocationManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void addGeofenceIntent(PendingIntent pendingIntent, IGeofenceCallbacks iGeofenceCallbacks, String str) throws RemoteException {
        // The write order is the PendingIntent, then the callbacks, then the string. The service
        // reads fields by position, so reordering these lines changes what it receives.
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iGeofenceCallbacks);
        parcelObtainParcel.writeString(str);
        // No reply parcel is read here; results reach the caller only through the
        // IGeofenceCallbacks written above, which GeofencerCallbacksStub decodes.
        transact(2, parcelObtainParcel);
    }

    @Override
    public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IGeofenceCallbacks iGeofenceCallbacks) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // Unlike addGeofenceIntent, this method writes a GeofencingRequest before the
        // PendingIntent, has no trailing string, and uses code 57.
        ParcelUtils.writeParcelable(parcelObtainParcel, geofencingRequest);
        ParcelUtils.writeParcelable(parcelObtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iGeofenceCallbacks);
        transact(57, parcelObtainParcel);
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsResultCallback settingsResultCallback, String str) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, locationSettingsRequest);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, settingsResultCallback);
        // The string may be null, and both callers in this package pass null; Parcel.writeString
        // encodes null as a marker that the receiving side reads back as null.
        parcelObtainParcel.writeString(str);
        transact(63, parcelObtainParcel);
    }

    @Override
    public final ICancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, StatusLocationCallback statusLocationCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, currentLocationRequest);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, statusLocationCallback);
        // transactForReply returns the reply parcel. The cancel token is read from it as a strong
        // binder and converted with the standard AIDL asInterface call.
        Parcel parcelTransactForReply = transactForReply(87, parcelObtainParcel);
        ICancelToken iCancelTokenAsInterface = ICancelToken.Stub.asInterface(parcelTransactForReply.readStrongBinder());
        // Recycling comes after the last read, because the parcel goes back to the pool and must
        // not be read again.
        parcelTransactForReply.recycle();
        return iCancelTokenAsInterface;
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // Only what obtainParcel supplies is sent. The Location comes back in the reply and is
        // read before the reply is recycled.
        Parcel parcelTransactForReply = transactForReply(7, obtainParcel());
        Location location = (Location) ParcelUtils.readParcelable(parcelTransactForReply, Location.CREATOR);
        parcelTransactForReply.recycle();
        return location;
    }

    @Override
    public final LocationAvailability getLocationAvailability(String str) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // The string is the only argument; the LocationAvailability is decoded from the reply with
        // its CREATOR.
        parcelObtainParcel.writeString(str);
        Parcel parcelTransactForReply = transactForReply(34, parcelObtainParcel);
        LocationAvailability locationAvailability = (LocationAvailability) ParcelUtils.readParcelable(parcelTransactForReply, LocationAvailability.CREATOR);
        parcelTransactForReply.recycle();
        return locationAvailability;
    }

    @Override
    public final void registerSleepSegmentCallback(ISleepSegmentCallback iSleepSegmentCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // Only the callback is sent; sleep-segment results later reach it through
        // ISleepSegmentCallback.
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iSleepSegmentCallback);
        transact(67, parcelObtainParcel);
    }

    @Override
    public final void removeActivityTransitionUpdates(PendingIntent pendingIntent, IStatusCallback iStatusCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // This uses the same layout as removeActivityUpdates (the PendingIntent, then the status
        // callback) but code 73 instead of 69, so only the code tells the service which of the two
        // operations to perform.
        ParcelUtils.writeParcelable(parcelObtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iStatusCallback);
        transact(73, parcelObtainParcel);
    }

    @Override
    public final void removeActivityUpdates(PendingIntent pendingIntent, IStatusCallback iStatusCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iStatusCallback);
        transact(69, parcelObtainParcel);
    }

    @Override
    public final void removeGeofencesByIds(String[] strArr, IGeofenceCallbacks iGeofenceCallbacks, String str) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // writeStringArray stores the array length followed by each element, and encodes a null
        // array as length -1.
        parcelObtainParcel.writeStringArray(strArr);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iGeofenceCallbacks);
        parcelObtainParcel.writeString(str);
        transact(3, parcelObtainParcel);
    }

    @Override
    public final void removeLocationUpdates(PendingIntent pendingIntent) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // Unlike the other removal methods, this one takes no callback, so the caller gets no
        // confirmation from it.
        ParcelUtils.writeParcelable(parcelObtainParcel, pendingIntent);
        transact(6, parcelObtainParcel);
    }

    @Override
    public final void requestActivityTransitionUpdatesCallback(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent, IStatusCallback iStatusCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // The request goes first, then the PendingIntent, then the callback.
        // requestActivityTransitionUpdatesWithCallback uses the same layout with a different
        // request type and code 70.
        ParcelUtils.writeParcelable(parcelObtainParcel, activityTransitionRequest);
        ParcelUtils.writeParcelable(parcelObtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iStatusCallback);
        transact(72, parcelObtainParcel);
    }

    @Override
    public final void requestActivityTransitionUpdatesWithCallback(zzb activityRequest, PendingIntent pendingIntent, IStatusCallback iStatusCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, activityRequest);
        ParcelUtils.writeParcelable(parcelObtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iStatusCallback);
        transact(70, parcelObtainParcel);
    }

    @Override
    public final void requestFusedLocationUpdates(zzdb receiver, IStatusCallback iStatusCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, receiver);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iStatusCallback);
        transact(89, parcelObtainParcel);
    }

    @Override
    public final void requestLastLocation(LastLocationRequest lastLocationRequest, StatusLocationCallback statusLocationCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, lastLocationRequest);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, statusLocationCallback);
        // The location arrives later through the StatusLocationCallback, which
        // LocationStatusCallbackStub decodes as a Status followed by a Location.
        transact(82, parcelObtainParcel);
    }

    @Override
    public final void requestLocationUpdatesInterval(long j, boolean z, PendingIntent pendingIntent) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // Primitive values go into the parcel in parameter order: first the long, then the boolean
        // through ParcelUtils.writeBoolean, then the PendingIntent.
        parcelObtainParcel.writeLong(j);
        ParcelUtils.writeBoolean(parcelObtainParcel, z);
        ParcelUtils.writeParcelable(parcelObtainParcel, pendingIntent);
        transact(5, parcelObtainParcel);
    }

    @Override
    public final void requestLocationUpdatesWithCallback(zzdb receiver, LocationRequest locationRequest, IStatusCallback iStatusCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // Two parcelables come before the callback here: the receiver, then the LocationRequest.
        // requestFusedLocationUpdates sends the receiver alone, with code 89.
        ParcelUtils.writeParcelable(parcelObtainParcel, receiver);
        ParcelUtils.writeParcelable(parcelObtainParcel, locationRequest);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iStatusCallback);
        transact(88, parcelObtainParcel);
    }

    @Override
    public final void requestSleepSegments(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest, IStatusCallback iStatusCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // The PendingIntent is written before the SleepSegmentRequest, the reverse of the
        // request-first order used by the activity transition methods.
        ParcelUtils.writeParcelable(parcelObtainParcel, pendingIntent);
        ParcelUtils.writeParcelable(parcelObtainParcel, sleepSegmentRequest);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iStatusCallback);
        transact(79, parcelObtainParcel);
    }

    @Override
    public final void setLocation(Location location) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // This path takes no callback. setMockLocationWithCallback sends the same Location plus a
        // status callback under code 85.
        ParcelUtils.writeParcelable(parcelObtainParcel, location);
        transact(13, parcelObtainParcel);
    }

    @Override
    public final void setMockLocationSettings(zzdf settings) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, settings);
        transact(59, parcelObtainParcel);
    }

    @Override
    public final void setMockLocationWithCallback(Location location, IStatusCallback iStatusCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, location);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iStatusCallback);
        transact(85, parcelObtainParcel);
    }

    @Override
    public final void setMockModeWithCallback(boolean z, IStatusCallback iStatusCallback) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        // The flag goes through ParcelUtils.writeBoolean, the same helper setMockModeEnabled uses,
        // so both methods send it in one encoding; only this variant reports back through the
        // callback.
        ParcelUtils.writeBoolean(parcelObtainParcel, z);
        ParcelUtils.writeStrongInterface(parcelObtainParcel, iStatusCallback);
        transact(84, parcelObtainParcel);
    }

    @Override
    public final void setMockModeEnabled(boolean z) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeBoolean(parcelObtainParcel, z);
        transact(12, parcelObtainParcel);
    }
}
