package unnamed;

import java.util.ArrayList;

/**
 * Stand-in: the ads SDK's record of one engine load: when it started, the latencies measured, and
 * what to hand the engine to (ads are not rebuilt).
 */
public final class EngineLoadState {
    public long startTime;
    public ArrayList latencies = new ArrayList();
    public Object engine;
    public Object loadCallback;
    public Object reference;
}
