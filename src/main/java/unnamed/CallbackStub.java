package unnamed;

import android.os.Binder;

/** The binder that a remote service calls back through: it carries the listener and its handle. */
public final class CallbackStub extends Binder {
    public final OperationListener listener;
    public final ListenerHandle handle;

    public CallbackStub(OperationListener listener, ListenerHandle handle) {
        this.listener = listener;
        this.handle = handle;
    }
}
