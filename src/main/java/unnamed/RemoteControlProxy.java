/*
 * Binder client proxy that sends each call as a transaction code: notifyStart as code 1 with no
 * arguments and setMode as code 2 carrying one int.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteControlProxy extends BinderProxy2 implements RemoteControl {
    public RemoteControlProxy(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }

    @Override
    public final void notifyStart() {
        // Nothing is added to the parcel that obtainParcel returns before it is sent.
        transact(obtainParcel(), 1);
    }

    @Override
    public final void setMode(int i) {
        Parcel data = obtainParcel();
        data.writeInt(i);
        transact(data, 2);
    }
}
