/*
 * Binder client proxy for RemoteConnection: each method fills a parcel from obtainParcel and sends
 * it under its own transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ConnectionProxy extends RemoteProxyBase implements RemoteConnection {
    public ConnectionProxy(IBinder iBinder, String interfaceDescriptor, byte kind) {
        super(iBinder, interfaceDescriptor, kind);
    }

    @Override
    public final void disconnect() {
        Parcel data = obtainParcel();
        // Code 2 is sent with no written arguments.
        transact(data, 2);
    }

    @Override
    public final void reportError(ErrorData error) {
        Parcel data = obtainParcel();
        ParcelWriter.writeValue(data, error);
        // Code 4 carries the error written by ParcelWriter.
        transact(data, 4);
    }
}
