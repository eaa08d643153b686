package unnamed;

import android.os.Binder;
import android.os.RemoteException;

/**
 * Stand-in for a renamed ads SDK class: the remote side of a video ad's controller (play, pause,
 * state, times, aspect ratio, the lifecycle callback, mute). Ads are not rebuilt: a controller
 * only implements it.
 */
public abstract class VideoControllerBinder extends Binder {
    public abstract void a() throws RemoteException;

    public abstract void b() throws RemoteException;

    public abstract boolean c() throws RemoteException;

    public abstract float f() throws RemoteException;

    public abstract void f3(VideoLifecycleCallbacks callback) throws RemoteException;

    public abstract float h() throws RemoteException;

    public abstract int i() throws RemoteException;

    public abstract void k() throws RemoteException;

    public abstract boolean l() throws RemoteException;

    public abstract float m() throws RemoteException;

    public abstract boolean n() throws RemoteException;

    public abstract VideoLifecycleCallbacks o() throws RemoteException;

    public abstract void o0(boolean muted) throws RemoteException;
}
