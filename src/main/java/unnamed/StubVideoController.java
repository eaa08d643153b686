/*
 * Video controller binder that only stores a lifecycle callback: f3 sets it and o reads it, both
 * under the same lock. Every other overridden method throws RemoteException, so callers must treat
 * each of those calls as a failed remote call.
 */
package unnamed;

import android.os.RemoteException;

public final class StubVideoController extends VideoControllerBinder {
    /**
     * Guards every read and write of callback.
     */
    public final Object lock = new Object();
    /**
     * Null until f3 is first called; f3 may also set it back to null.
     */
    public volatile VideoLifecycleCallbacks callback;

    @Override
    public final void a() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void b() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean c() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float f() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void f3(VideoLifecycleCallbacks callback) {
        synchronized (this.lock) {
            this.callback = callback;
        }
    }

    @Override
    public final float h() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final int i() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void k() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean l() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float m() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean n() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final VideoLifecycleCallbacks o() {
        // Reading under the lock means o sees the value from the most recently completed f3.
        VideoLifecycleCallbacks current;
        synchronized (this.lock) {
            current = this.callback;
        }
        return current;
    }

    @Override
    public final void o0(boolean muted) throws RemoteException {
        throw new RemoteException();
    }
}
