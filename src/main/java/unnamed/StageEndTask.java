package unnamed;

/** Ends a stage of work on the thread it is posted to: kind 0 runs a cache refresh. */
public final class StageEndTask implements Runnable {
    public final Object target;
    public final byte kind;

    public StageEndTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof CacheRefresher) {
            ((CacheRefresher) target).refresh();
        } else if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
