package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the ad SDK's binder wrapper that hands an ad's full-screen callbacks to the remote
 * ad service. No ad service runs here; it only carries the callback.
 */
public final class RemoteCallbackWrapper implements IInterface {

    public final ResultCallback callback;

    public RemoteCallbackWrapper(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final IBinder asBinder() {
        return callback == null ? null : callback.asBinder();
    }
}
