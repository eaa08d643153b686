package unnamed;

/** A value that PathUtils.logAsync reads before it queues a record; it has no other use. */
public final class bbc {
    public static final int a = 0;

    private bbc() {
    }
}
