/*
 * Binder base class that registers itself under the descriptor it is given and sends incoming
 * transactions on to dispatchTransaction once they pass the descriptor check.
 */
package app.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class LocationServiceStub extends Binder implements IInterface {

    public LocationServiceStub(String token) {
        // After this call, queryLocalInterface with the same descriptor returns this object within
        // the process.
        attachInterface(this, token);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int transactionCode, Parcel parcel, Parcel parcel2, int flag) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are reserved for the system, so Binder's own handling
        // gets the first chance and only unhandled codes fall through. Codes in the user range
        // must first pass enforceInterface, which rejects a parcel written for a different
        // descriptor.
        if (transactionCode > Binder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(transactionCode, parcel, parcel2, flag)) {
                return true;
            }
        } else {
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.dispatchTransaction(transactionCode, parcel, parcel2, flag);
    }

    public boolean dispatchTransaction(int transactionCode, Parcel parcel, Parcel parcel2, int flag) throws RemoteException {
        throw null;
    }
}
