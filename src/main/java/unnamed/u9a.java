package unnamed;

/** A mediation adapter failed; the cause is what it threw. */
public class u9a extends Exception {
    public u9a(Throwable cause) {
        super(cause);
    }
}
