// Stand-in for the Google Mobile Ads binder-stub base (not served): checks the interface token and hands calls to O3.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class z9 extends Binder implements IInterface {
    private final String descriptor;

    public z9(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return O3(code, data, reply);
    }

    /** Handles one call; false for an unknown code. */
    public boolean O3(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}
