package unnamed;

import android.os.IInterface;

/** The binder interface that a remote service's callbacks are sent through. */
public interface CallbackInterface extends IInterface {
    void sendCallback(CallbackRequest request);
}
