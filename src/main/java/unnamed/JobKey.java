package unnamed;

/** The key under which a coroutine context holds its job. */
public final class JobKey implements ContextKey {
    public static final JobKey KEY = new JobKey();

    private JobKey() {
    }
}
