/*
 * Server side of the invalidation service binder: it unpacks incoming transactions and hands them
 * to the MultiInstanceInvalidationService$b subclass, so any instance must be that subclass. Code
 * 1 registers a callback and replies with an int. Code 2 unregisters one. Code 3 passes a client
 * id and table names along without a reply.
 */
package app.data.access;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class InvalidationServiceStub extends Binder implements IInterface {
    private static final String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService";

    public InvalidationServiceStub() {
        // Attaching the descriptor lets queryLocalInterface return this object to callers in the
        // same process, skipping marshalling.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean z = true;
        if (i != 1) {
            if (i == 2) {
                parcel.enforceInterface(DESCRIPTOR);
                InvalidationCallback asInterface = InvalidationCallback.InvalidationCallbackStub.asInterface(parcel.readStrongBinder());
                int clientId = parcel.readInt();
                MultiInstanceInvalidationService$b service = (MultiInstanceInvalidationService$b) this;
                // Unregistering the callback and removing the client id happen together under x's
                // lock, so no other block synchronized on x sees one done without the other.
                synchronized (service.this$0.x) {
                    service.this$0.x.unregister(asInterface);
                    service.this$0.w.remove(Integer.valueOf(clientId));
                }
                parcel2.writeNoException();
            } else if (i == 3) {
                parcel.enforceInterface(DESCRIPTOR);
                int clientId = parcel.readInt();
                String[] tables = parcel.createStringArray();
                ((MultiInstanceInvalidationService$b) this).A(clientId, tables);
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString(DESCRIPTOR);
            }
            return z;
        }
        parcel.enforceInterface(DESCRIPTOR);
        int register = ((MultiInstanceInvalidationService$b) this).i0(InvalidationCallback.InvalidationCallbackStub.asInterface(parcel.readStrongBinder()), parcel.readString());
        parcel2.writeNoException();
        parcel2.writeInt(register);
        return true;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
