/*
 * Binder proxy whose sendCallback writes a CallbackRequest into a parcel from the base class and
 * transacts it with code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy extends BinderProxy2 implements CallbackInterface {
    @Override
    public final void sendCallback(CallbackRequest request) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeTo(parcel, request);
        transact(parcel, 1);
    }

    public CallbackProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
