package unnamed;

import android.os.IBinder;

/** Stand-in: the client side of a remote signal generator; it only holds the binder. */
public final class SignalGeneratorStub extends BinderProxy2 implements SignalGenerator {
    public SignalGeneratorStub(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.signals.ISignalGenerator", (byte) 0);
    }
}
