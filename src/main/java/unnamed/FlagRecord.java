/*
 * Plain mutable holder: label, detail, count, three long timings, five boolean flags.
 */
package unnamed;

public final class FlagRecord {
    public String label;
    public String detail;
    public int count;
    public long firstTimestamp;
    public long lastTimestamp;
    public long durationMillis;
    public boolean enabledFlag, pendingFlag, selectedFlag, lockedFlag, visibleFlag;
}
