package unnamed;

/** A change to a tracker's cache that waits until the tracker flushes it. */
public interface PendingChange {
}
