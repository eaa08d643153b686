package unnamed;

/** Helpers of the coroutine builders. */
public final class CoroutineBuildersKt {
    private CoroutineBuildersKt() {
    }

    /** Runs handler when the job completes (or starts cancelling); the Runnable returned removes it. */
    public static Runnable attachHandler(Job job, boolean onCancelling, Runnable handler) {
        return job.invokeOnCompletion(onCancelling, handler);
    }
}
