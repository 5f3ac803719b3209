/*
 * Defines a Binder interface with three one-way calls (notify, cancel and cancelAll), each keyed
 * by a package name, and by an id and tag for the first two. A caller wraps an IBinder through
 * Stub.asInterface. In the same process it gets the local implementation; otherwise it gets a
 * Proxy that writes the interface token and the arguments into a Parcel and sends a transaction
 * code. On the receiving side, Stub.onTransact checks the token, reads the arguments back in the
 * same order and dispatches to the abstract methods a subclass provides. ParcelHelper encodes a
 * possibly null Parcelable behind a leading int flag, and DefaultImpl ignores every call.
 */
package app.notification2;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

/**
 * 本地通知备用频道的Binder接口
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface NotificationSideChannel extends IInterface {
    /**
     * Writer and reader must agree on the leading presence flag before the object body; the
     * untyped methods simply forward to the typed ones.
     */
    class ParcelHelper {
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readTypedParcelable(parcel, creator);
        }

        public static <T> T readTypedParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // A nonzero flag means an object follows and the creator rebuilds it; a flag of 0
            // yields null without reading further, so a lone int 0 decodes to null.
            return parcel.readInt() != 0
                    ? (T) creator.createFromParcel(parcel)
                    : null;
        }

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            writeTypedParcelable(parcel, parcelable, flags);
        }

        public static <T extends Parcelable> void writeTypedParcelable(Parcel parcel, T parcelable, int flags) {
            if (parcelable != null) {
                // The flag 1 goes before the body so the reader knows to call the creator; for
                // null only the 0 is written.
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * Proxy and Stub both use this exact string as the interface token, so a caller and callee
     * holding different strings make enforceInterface reject the call.
     */
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', (char) 46);//指向固定本地接口类：android.support.v4.app.INotificationSideChannel

    void cancel(String packageName, int id, String tag) throws RemoteException;

    void cancelAll(String packageName) throws RemoteException;

    void notify(String packageName, int id, String tag, Notification notification) throws RemoteException;

    abstract class Stub extends Binder implements NotificationSideChannel {

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on the same binder
            // returns it and asInterface can skip the Proxy inside one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local object implementing this interface is returned as is.
         * Anything else, whether a remote binder or a local interface of another type, is wrapped
         * in a Proxy.
         */
        public static NotificationSideChannel asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                return (localInterface == null) || !(localInterface instanceof NotificationSideChannel)
                        ? new Proxy(binder)
                        : (NotificationSideChannel) localInterface;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // The token is checked only for user call codes; system codes such as
            // INTERFACE_TRANSACTION carry no token and are not checked.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                // Answers the interface query with the descriptor string and reports it as
                // handled.
                reply.writeString(descriptor);
                return true;
            } else {
                switch (code) {
                    case Stub.TRANSACTION_notify:
                        // Fields are read in the order Proxy.notify writes them: package, id, tag,
                        // then the flagged Notification, which may come out null.
                        String notifyPackageName = data.readString();
                        int notifyId = data.readInt();
                        String notifyTag = data.readString();
                        Notification notification = (Notification) ParcelHelper.readParcelable(data, Notification.CREATOR);
                        this.notify(notifyPackageName, notifyId, notifyTag, notification);
                        // No reply is written, because every Proxy call is sent one-way with a
                        // null reply parcel.
                        return true;
                    case Stub.TRANSACTION_cancel:
                        String cancelPackageName = data.readString();
                        int cancelId = data.readInt();
                        String cancelTag = data.readString();
                        this.cancel(cancelPackageName, cancelId, cancelTag);
                        return true;
                    case Stub.TRANSACTION_cancelAll:
                        this.cancelAll(data.readString());
                        return true;
                    default:
                        // Codes other than the three below fall through to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * These codes are the wire contract between Proxy and onTransact; changing one on only one
         * side routes calls to the wrong method.
         */
        public static final int TRANSACTION_notify = 1;
        public static final int TRANSACTION_cancel = 2;
        public static final int TRANSACTION_cancelAll = 3;

        public static class Proxy implements NotificationSideChannel {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void cancel(String packageName, int id, String tag) throws RemoteException {
                // The parcel is taken from the pool and returned in finally, even when transact
                // throws.
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(id);
                    data.writeString(tag);
                    // FLAG_ONEWAY makes transact return without waiting for the callee, so no
                    // reply parcel is needed.
                    this.remote.transact(Stub.TRANSACTION_cancel, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }

            }

            public void cancelAll(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    this.remote.transact(Stub.TRANSACTION_cancelAll, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }

            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void notify(String packageName, int id, String tag, Notification notification) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(id);
                    data.writeString(tag);
                    // Passes 0 as the write flags; a null notification is sent as the lone 0
                    // presence flag.
                    ParcelHelper.writeParcelable(data, notification, 0);
                    this.remote.transact(Stub.TRANSACTION_notify, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }

            }
        }
    }

    /**
     * Every call does nothing and asBinder returns null, so this object has no binder to send
     * calls through.
     */
    class DefaultImpl implements NotificationSideChannel {

        public IBinder asBinder() {
            return null;
        }

        public void cancel(String packageName, int id, String tag) throws RemoteException {
        }

        public void cancelAll(String packageName) throws RemoteException {
        }

        public void notify(String packageName, int id, String tag, Notification notification) throws RemoteException {
        }
    }
}
