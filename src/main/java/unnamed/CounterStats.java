/*
 * Plain mutable counters for hits, misses, size, evictions and read, write and removal errors.
 */
package unnamed;

public final class CounterStats {
    public long hits;
    public long misses;
    public long size;
    public long evictions;
    public long readErrors;
    public long writeErrors;
    public long removalErrors;
}
