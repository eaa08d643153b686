/*
 * Runnable that reports a billing error event named from the error code, then removes the saved
 * checkout time, throttled through a shared last-report time.
 */
package unnamed;

import android.os.SystemClock;

public final class ProErrorReporter implements Runnable {
    public final int code;

    public ProErrorReporter(int i) {
        this.code = i;
    }

    @Override
    public final void run() {
        long now = SystemClock.elapsedRealtime();
        long last = Analytics.lastErrorTime;
        // Report at most once every 3 seconds
        if (last == 0 || now - last >= 3000) {
            // A last time of 0 means nothing was reported yet; with last at 10000 ms, a run at
            // 12000 is skipped and one at 13000 reports.
            Analytics.lastErrorTime = now;
            Analytics.logEvent("pro_error", Analytics.buildParams(StringConcat.concatInt(this.code, "billing_"), Analytics.currentState(), Analytics.prefs().getString("", "unknown")));
            Analytics.prefs().edit().remove("pro_checkout_at").apply();
        }
    }
}
