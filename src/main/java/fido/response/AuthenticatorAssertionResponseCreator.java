/*
 * Rebuilds an AuthenticatorAssertionResponse from a Parcel written in SafeParcel layout, so the
 * object can be passed across process boundaries. createFromParcel walks the tagged fields up to
 * the object's end offset, keeps the five byte arrays it recognises, checks that reading stopped
 * exactly at that end, and hands the arrays to the constructor. newArray supplies the typed array
 * that the Parcelable machinery asks for.
 */
package fido.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;

public final class AuthenticatorAssertionResponseCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new AuthenticatorAssertionResponse[size];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The returned value is the parcel position where this object's data ends. The loop keeps
        // reading field headers until the position reaches it.
        final int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        byte[] keyHandle = null;
        byte[] clientDataJSON = null;
        byte[] authenticatorData = null;
        byte[] signature = null;
        byte[] userHandle = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            final int header = SafeParcelReader.readHeader(parcel);
            // Field ids 2 to 6 map to key handle, client data JSON, authenticator data, signature
            // and user handle, in that order. A field that never appears leaves its variable null,
            // and that null reaches the constructor.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    keyHandle = SafeParcelReader.createByteArray(parcel, header);
                    break;

                case 3:
                    clientDataJSON = SafeParcelReader.createByteArray(parcel, header);
                    break;

                case 4:
                    authenticatorData = SafeParcelReader.createByteArray(parcel, header);
                    break;

                case 5:
                    signature = SafeParcelReader.createByteArray(parcel, header);
                    break;

                case 6:
                    userHandle = SafeParcelReader.createByteArray(parcel, header);
                    break;

                // An unknown id is skipped by its encoded length, so a parcel that carries extra
                // fields still reads correctly.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails when the reads did not land exactly on the end offset, which rejects a malformed
        // or mismatched parcel before any object is built.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new AuthenticatorAssertionResponse(keyHandle, clientDataJSON, authenticatorData, signature, userHandle);
    }
}
