/*
 * Subclass of BinderProxy2 that only forwards its binder, string and byte to the superclass
 * constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends BinderProxy2 {

    public BinderServiceProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
