package unnamed;

import android.util.Log;

/** Reports, on the caller's executor, that a font request ended with a failure code. */
public final class NotificationHolder implements Runnable {

    public final ClickCallback callback;
    public final int reason;
    public final byte kind;

    public NotificationHolder(ClickCallback callback, int reason, byte kind) {
        this.callback = callback;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.w("TypefaceCompat", "Font request failed with result " + this.reason + " for " + this.callback.host);
    }
}
