/*
 * Binder interface for telling a client which tables changed. asInterface returns the local
 * implementation when the binder lives in the same process, and otherwise wraps the binder in a
 * proxy that marshals onInvalidated into a one-way transaction.
 */
package app.data.access;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {

    abstract class InvalidationCallbackStub extends Binder implements InvalidationCallback {
        /**
         * Written as the interface token ahead of the arguments; asInterface also uses it to find
         * a local implementation.
         */
        private static final String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback";
        public static final int TRANSACTION_onInvalidation;

        static {
            TRANSACTION_onInvalidation = 0;
        }

        public static class InvalidationCallbackProxy implements InvalidationCallback {
            public IBinder mRemote;

            public InvalidationCallbackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onInvalidated(String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InvalidationCallbackStub.DESCRIPTOR);
                    obtain.writeStringArray(strArr);
                    // Flag 1 is FLAG_ONEWAY, so the call returns without waiting and no reply
                    // parcel is passed; a false return is not reported to the caller.
                    if (!this.mRemote.transact(1, obtain, null, 1)) {
                        int marker = InvalidationCallbackStub.TRANSACTION_onInvalidation;
                    }
                } finally {
                    // The parcel comes from a pool, so it is recycled even when transact throws.
                    obtain.recycle();
                }
            }
        }

        public static InvalidationCallback asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof InvalidationCallback)) {
                return new InvalidationCallbackProxy(iBinder);
            }
            return (InvalidationCallback) queryLocalInterface;
        }
    }

    void onInvalidated(String[] strArr) throws RemoteException;
}
