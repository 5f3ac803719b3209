/*
 * Rebuilds a zzac from a Parcel in SafeParcelReader's format. It reads field headers until the
 * object's end position, keeps two ints and two longs by field ID, and passes them to the zzac
 * constructor.
 */
package geofencing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzac;

/**
 * Creator for {@link zzac} objects.
 */
public final class LocationRequestCreator implements Parcelable.Creator<zzac> {
    @Override
    public final zzac createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // These are the defaults for absent fields: 1 for both ints and -1 for both longs. For
        // example, a parcel holding only field 3 yields zzac(1, 1, that long, -1).
        int firstInt = 1;
        int secondInt = 1;
        long firstLong = -1;
        long secondLong = -1;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    firstLong = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 4:
                    secondLong = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                default:
                    // Unknown field IDs are skipped rather than rejected, so extra fields do not
                    // stop decoding.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzac(firstInt, secondInt, firstLong, secondLong);
    }

    @Override
    public final zzac[] newArray(int size) {
        return new zzac[size];
    }
}
