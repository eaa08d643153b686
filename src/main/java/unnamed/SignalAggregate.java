package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Waits for a list of signal futures; its task runs when the last one is done. */
public final class SignalAggregate {

    public final FutureList futures;
    public final boolean allMustSucceed;
    public final boolean collectValues;
    public AggregateTask task;
    private final AtomicInteger remaining = new AtomicInteger();

    public SignalAggregate(FutureList futures, boolean allMustSucceed, boolean collectValues) {
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.collectValues = collectValues;
    }

    /** Starts waiting; with no futures the task runs at once. */
    public void init() {
        int count = this.futures.futures.size();
        this.remaining.set(count);
        if (count == 0) {
            this.task.run();
            return;
        }
        for (Object future : this.futures.futures) {
            ((SignalFuture) future).addListener(() -> {
                if (this.remaining.decrementAndGet() == 0) {
                    this.task.run();
                }
            }, AdExecutors.DIRECT);
        }
    }
}
