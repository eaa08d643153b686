package unnamed;

import android.os.Bundle;

/** Hands a result code and bundle on to the receiver it wraps. */
public final class BundleReceiver {

    /** Told a result code and its data. */
    public interface Receiver {
        void onResult(int code, Bundle data);
    }

    public final Receiver receiver;

    public BundleReceiver(Receiver receiver) {
        this.receiver = receiver;
    }
}
