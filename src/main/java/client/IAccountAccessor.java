package client;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import ipc.BaseStub;

public interface IAccountAccessor extends IInterface {
    /**
     * Returns the account this accessor provides.
     */
    Account getAccount() throws RemoteException;

    abstract class Stub extends BaseStub implements IAccountAccessor {
        /**
         * Returns the local implementation behind the binder, or a proxy that forwards calls to it.
         */
        public static IAccountAccessor asInterface(IBinder binder) {
            // A binder from the same process returns its local object directly; any other binder
            // is wrapped in AccountAccessorProxy, which forwards calls.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface instanceof IAccountAccessor) {
                return (IAccountAccessor) queryLocalInterface;
            }
            return new AccountAccessorProxy(binder);
        }

        protected Stub() {
            super(null);
        }
    }
}
