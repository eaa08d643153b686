package unnamed;

import android.os.ResultReceiver;

/** Hands a result code and bundle on to the receiver it wraps. */
public final class BundleReceiver {
    public final ResultReceiver receiver;

    public BundleReceiver(ResultReceiver receiver) {
        this.receiver = receiver;
    }
}
