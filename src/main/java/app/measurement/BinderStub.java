/*
 * Registers itself as the local interface for a given descriptor and routes incoming transactions.
 * Framework-range codes get Binder's default handling, user codes must carry the matching
 * interface token, and any code not handled by the framework falls through to dispatchTransaction.
 */
package app.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        throw null;
    }

    public BinderStub(String descriptor) {
        // After this, queryLocalInterface with the same descriptor returns this object instead of
        // a proxy.
        attachInterface(this, descriptor);
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above the user transaction range are left to the framework
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Throws SecurityException when the parcel's interface token differs from this
            // descriptor, so a mismatched caller never reaches dispatch.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        // Dispatch runs only when the framework returned false; for example, code 5 always goes to
        // dispatchTransaction.
        return handled || dispatchTransaction(code, data, reply);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }
}
