/*
 * Implements BinderInterface by returning whatever binder is stored in the public field, possibly
 * null.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderHolder implements BinderInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
