package unnamed;

import java.util.ArrayDeque;

/** Spare WriteLocks, reused so that a lock is not made for every write. */
public final class LockPool {

    public final ArrayDeque<WriteLock> queue = new ArrayDeque<>();

    public void offer(WriteLock lock) {
        synchronized (this.queue) {
            if (this.queue.size() < 10) {
                this.queue.offer(lock);
            }
        }
    }
}
