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

    public WorkSpecState(int type, String workerClassName) {
        this.type = (byte) type;
        this.workerClassName = workerClassName;
    }
}
