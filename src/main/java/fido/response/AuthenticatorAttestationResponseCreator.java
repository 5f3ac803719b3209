/*
 * Rebuilds an AuthenticatorAttestationResponse from a SafeParcel-formatted Parcel in the same way
 * as the assertion creator, but reads three byte arrays and one string array. createFromParcel
 * loops over tagged fields until the end offset given by the object header, verifies the final
 * position, then constructs the response. newArray gives the Parcelable machinery a correctly
 * typed array.
 */
package fido.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;

public final class AuthenticatorAttestationResponseCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(final int n) {
        return new AuthenticatorAttestationResponse[n];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Each field stays null when its id never appears in the parcel, and the null is passed on
        // unchanged to the constructor.
        String[] createStringArray = null;
        byte[] keyHandle = null;
        byte[] clientDataJSON = null;
        byte[] attestationObject = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            final int header = SafeParcelReader.readHeader(parcel);
            // Ids 2, 3 and 4 hold the key handle, client data JSON and attestation object. Id 5
            // holds a string array, which is passed last to match the constructor's parameter
            // order.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    keyHandle = SafeParcelReader.createByteArray(parcel, header);
                    break;

                case 3:
                    clientDataJSON = SafeParcelReader.createByteArray(parcel, header);
                    break;

                case 4:
                    attestationObject = SafeParcelReader.createByteArray(parcel, header);
                    break;

                case 5:
                    createStringArray = SafeParcelReader.createStringArray(parcel, header);
                    break;

                // Skipping unknown ids by length keeps the reader aligned with the next header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new AuthenticatorAttestationResponse(keyHandle, clientDataJSON, attestationObject, createStringArray);
    }
}
