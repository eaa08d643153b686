package unnamed;

/** A mediation adapter failed; the cause is what it threw. */
public class AdapterException extends Exception {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
