package unnamed;

/**
 * Runs one piece of background work, as its builder set it up. holder keeps what it runs on;
 * spec names the work.
 */
public final class WorkRunner {

    /** What the work runs on. */
    public static final class Holder {
        public TaskDispatcher dispatcher;
    }

    public final ThemeIconSet builder;
    public final Holder holder = new Holder();
    public WorkSpecKey spec;

    public WorkRunner(ThemeIconSet builder) {
        this.builder = builder;
    }
}
