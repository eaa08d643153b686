package unnamed;

/** Counters of an ad's events; count is changed only while holding monitor. */
public final class AdStats {
    public final Object monitor = new Object();
    public int count;
}
