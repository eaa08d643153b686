package unnamed;

import java.util.ArrayList;

/**
 * Fields are volatile so one thread's writes are visible to others. Compound updates are not
 * atomic. workName starts as an empty string, not null.
 */
public final class WorkSpecState {
    public final byte type;
    public final String workerClassName;
    public volatile String workName = "";
    public volatile ArrayList tags;
    public volatile boolean flagged;
    public volatile long periodStartTime;
    public volatile long lastEnqueueTime;
    public volatile int nextScheduleTime;
    public volatile int runAttemptCount = 0;
    public volatile int backoffPolicy;
    public volatile int state;
    /** A zip job's progress: entries written or failed, the entry being written, bytes so far. */
    public volatile int doneCount;
    public volatile int failedCount;
    public volatile String currentName;
    public volatile long bytesWritten;
    public volatile boolean cancelled;
    /** Why a failed job failed (a string resource). */
    public volatile int errorRes;

    public WorkSpecState(int type, String workerClassName) {
        this.type = (byte) type;
        this.workerClassName = workerClassName;
    }
}
