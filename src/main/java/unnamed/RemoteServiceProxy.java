package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderProxy2 {

    /**
     * binder, descriptor and the byte go unchanged to BinderProxy2.
     */
    public RemoteServiceProxy(IBinder binder, String descriptor, byte b) {
        super(binder, descriptor, b);
    }
}
