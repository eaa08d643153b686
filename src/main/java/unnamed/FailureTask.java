package unnamed;

import android.util.Log;

/** Reports that an ad request failed: the error goes to the result sink, and is logged. */
public final class FailureTask implements Runnable {

    public final LauncherDataStore owner;
    public final Throwable error;
    public final ResultSink sink;
    public final String requestId;
    public final AdTrace trace;

    public FailureTask(LauncherDataStore owner, Throwable error, ResultSink sink, String requestId, AdTrace trace) {
        this.owner = owner;
        this.error = error;
        this.sink = sink;
        this.requestId = requestId;
        this.trace = trace;
    }

    @Override
    public void run() {
        Log.w("Ads", "Ad request " + this.requestId + " failed", this.error);
        this.sink.onResult(new ResultHolder3(this.error));
    }
}
