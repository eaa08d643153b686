package unnamed;

/** Holds the ads SDK's engine: its lock (a), the event reporter (e, may be null) and the state (g: 1 failed). */
public final class AdsEngineHolder {
    public final Object a = new Object();
    public EngineEventReporter e;
    public int g;
}
