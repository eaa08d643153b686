package unnamed;

/**
 * Ad settings with their counters (lock), guarded by kind: take kind first, then the counters'
 * own monitor.
 */
public final class Settings2 {
    public final Object kind = new Object();
    public final AdStats lock;

    public Settings2(AdStats lock) {
        this.lock = lock;
    }
}
