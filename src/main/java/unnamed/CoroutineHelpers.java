package unnamed;

/** Starts background blocks under a job. */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    public static ParentJob newJob() {
        return new ParentJob();
    }

    /**
     * Starts block (a Runnable) on the background runner in the scope; context, start and mask are
     * the defaults. Returns the block's job; cancelled before the block starts, it skips the block.
     */
    public static ParentJob launch(Object scope, Object context, Object start, Object block, int mask) {
        ParentJob job = new ParentJob();
        Runnable task = (Runnable) block;
        AsyncHelper.execute(() -> {
            if (!job.cancelled) {
                task.run();
            }
        });
        return job;
    }
}
