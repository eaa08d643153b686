/*
 * Client-side Binder proxy for a remote update service that offers two one-way calls. Each method
 * packs the interface token, a string, a bundle and a callback binder into a Parcel and transacts
 * with its own code. No reply is read, so any result can only come back through the callback
 * object.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy implements AppUpdateService, IInterface {
    /**
     * The remote object that every call transacts on; asBinder hands back this same reference.
     */
    public final IBinder binder;

    public AppUpdateServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void requestUpdateInfo(String str, Bundle bundle, UpdateInfoCallback callback) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        // The receiving stub checks this token first and rejects a parcel that carries a different
        // one, so it must match the remote interface exactly.
        parcelObtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        parcelObtain.writeString(str);
        // Non-null marker followed by the bundle itself
        parcelObtain.writeInt(1);
        // The bundle must not be null, because writeToParcel is called on it directly.
        bundle.writeToParcel(parcelObtain, 0);
        // Written as a strong binder so the remote side can call back into the process that holds
        // the callback.
        parcelObtain.writeStrongBinder(callback);
        try {
            // Transaction code 2 with flag 1, which is IBinder.FLAG_ONEWAY: the call returns
            // without waiting, so the reply parcel is null.
            this.binder.transact(2, parcelObtain, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws
            // RemoteException.
            parcelObtain.recycle();
        }
    }

    @Override
    public final void completeUpdate(String str, Bundle bundle, CompleteUpdateCallback callback) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        parcelObtain.writeString(str);
        // Non-null marker followed by the bundle itself
        parcelObtain.writeInt(1);
        bundle.writeToParcel(parcelObtain, 0);
        parcelObtain.writeStrongBinder(callback);
        try {
            // Same parcel layout as requestUpdateInfo, sent one-way under transaction code 3.
            this.binder.transact(3, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }
}
