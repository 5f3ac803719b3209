/*
 * Rebuilds a LocationSettingsResult from a Parcel in SafeParcelReader's format. It reads field
 * headers up to the object's end and decodes field 1 as a Status and field 2 as
 * LocationSettingsStates, each with its own CREATOR. It skips other IDs, then passes both values
 * to the constructor.
 */
package geofencing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

/**
 * Creator for {@link LocationSettingsResult} objects.
 */
public final class LocationSettingsResultCreator implements Parcelable.Creator<LocationSettingsResult> {
    @Override
    public final LocationSettingsResult createFromParcel(Parcel parcel) {
        // Both fields start as null, so a parcel lacking field 1 or field 2 produces a result with
        // that part null.
        Status status = null;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        LocationSettingsStates locationSettingsStates = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    status = (Status) SafeParcelReader.createParcelable(parcel, readHeader, Status.CREATOR);
                    break;
                case 2:
                    locationSettingsStates = (LocationSettingsStates) SafeParcelReader.createParcelable(parcel, readHeader, LocationSettingsStates.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // ensureAtEnd checks that reading stopped exactly at the end position from
        // validateObjectHeader, so a field that overruns its size raises an error instead of being
        // accepted.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new LocationSettingsResult(status, locationSettingsStates);
    }

    @Override
    public final LocationSettingsResult[] newArray(int size) {
        return new LocationSettingsResult[size];
    }
}
