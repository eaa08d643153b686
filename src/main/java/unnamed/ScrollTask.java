package unnamed;

/**
 * One scroll of a target for a time: the target moves at its speed for ms milliseconds, and the
 * distance it covers goes into consumed. continuation is the coroutine that waits for it, if any.
 */
public final class ScrollTask implements Runnable {
    private final ScrollingTarget target;
    private final long ms;
    private final LongRef consumed;
    public final Object continuation;

    public ScrollTask(ScrollingTarget target, long ms, LongRef consumed, Object continuation) {
        this.target = target;
        this.ms = ms;
        this.consumed = consumed;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        long distance = Math.round(target.speed * (double) ms / 1000.0);
        target.position += distance;
        target.lastDurationMs = ms;
        consumed.value = distance;
    }
}
