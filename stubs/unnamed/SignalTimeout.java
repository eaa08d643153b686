package unnamed;

import org.json.JSONException;

/**
 * Stand-in: the ads SDK's signal collection timeout. When it fires before the adapter answered,
 * the collector's payload is sent on with a timeout error, and the collection ends.
 */
public final class SignalTimeout implements Runnable {
    public final SignalCollector collector;
    public final byte kind;

    public SignalTimeout(SignalCollector collector, byte kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public void run() {
        SignalCollector collector = this.collector;
        synchronized (collector) {
            if (collector.finished) {
                return;
            }
            try {
                collector.payload.put("signal_error", "Signal collection timeout");
            } catch (JSONException ignored) {
            }
            if (collector.listener != null) {
                collector.listener.onSignals(collector.payload);
            } else {
                collector.task.setResult(collector.payload);
            }
            collector.finished = true;
        }
    }
}
