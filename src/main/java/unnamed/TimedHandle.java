/*
 * Pairs a SharedFlow with a long timestamp in public mutable fields, extending mb.
 */
package unnamed;

public final class TimedHandle extends mb {
    public SharedFlow handle;
    public long timestamp;
}
