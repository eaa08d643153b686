package unnamed;

/** Executors of the ads code. */
public final class AdExecutors {

    /** Runs each callback at once on the thread that completed the work. */
    public static final SignalExecutor DIRECT = Runnable::run;

    private AdExecutors() {
    }
}
