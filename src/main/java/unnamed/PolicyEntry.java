package unnamed;

import java.util.Set;

/** How uploads of one priority are scheduled: the base delay, the longest delay, and the device flags ({@link JobFlag}) a job needs. */
public final class PolicyEntry {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public PolicyEntry(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
