/*
 * Holds the context, listener and settings for one share session, starting with a 15000 ms
 * timeout, a fresh RateEstimator and policy X.
 */
package unnamed;

import android.content.Context;

public final class ShareController {
    public ShareCallback2 session;
    public boolean started;
    public boolean stopped;
    public final Context context;
    public final ShareListener2 listener;
    public long timeoutMillis;
    public final RateEstimator state;
    public SentinelValue policy;

    public ShareController(Context context, ShareListener2 listener) {
        // Keeps the application context so the controller does not retain an Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.timeoutMillis = 15000L;
        this.state = new RateEstimator();
        this.policy = SentinelValue.X;
    }
}
