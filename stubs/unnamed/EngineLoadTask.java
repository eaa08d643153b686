package unnamed;

import java.util.ArrayList;

/**
 * Stand-in: the ads SDK's follow-up after its JavaScript engine loaded; it hands the engine to the
 * waiting callback and the reference (ads are not rebuilt).
 */
public final class EngineLoadTask implements Runnable {
    public final byte kind;
    public final JsEngine engine;
    public final EngineLoadCallback callback;
    public final EngineReference reference;
    public final ArrayList latencies;
    public final long startTime;

    public EngineLoadTask(JsEngine engine, EngineLoadCallback callback, EngineReference reference, ArrayList latencies, long startTime, byte kind) {
        this.kind = kind;
        this.engine = engine;
        this.callback = callback;
        this.reference = reference;
        this.latencies = latencies;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (reference != null) {
            reference.engine = engine;
        }
        if (callback != null) {
            callback.onEngineReady(engine);
        }
    }
}
