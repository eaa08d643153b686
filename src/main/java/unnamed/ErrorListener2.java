package unnamed;

import android.util.Log;

/**
 * Logs the error a subscription reports; kind tells the subscriptions apart in the log.
 */
public class ErrorListener2 {
    public final byte kind;

    public ErrorListener2(byte kind) {
        this.kind = kind;
    }

    public void onError(Throwable error) {
        Log.w("ErrorListener", "Subscription " + kind + " failed", error);
    }
}
