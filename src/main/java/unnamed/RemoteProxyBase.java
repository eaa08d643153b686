package unnamed;

import android.os.IBinder;

/** The client side of a remote binder interface, as BinderProxy2 is. */
public class RemoteProxyBase extends BinderProxy2 {
    public RemoteProxyBase(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }
}
