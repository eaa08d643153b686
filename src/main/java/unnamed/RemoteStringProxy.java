/*
 * Binder proxy for RemoteStringApi. sendText writes the string into a parcel and sends it as
 * transaction code 3, and stop sends an empty parcel as code 2, both through transactVoid.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteStringProxy extends BinderProxy2 implements RemoteStringApi {
    public RemoteStringProxy(IBinder iBinder, String descriptor, byte type) {
        super(iBinder, descriptor, type);
    }

    @Override
    public final void sendText(String str) {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        transactVoid(parcel, 3);
    }

    @Override
    public final void stop() {
        transactVoid(obtainParcel(), 2);
    }
}
