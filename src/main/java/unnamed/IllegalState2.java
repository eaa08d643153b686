package unnamed;

/**
 * Thrown when a finished future reports a failure without a cause.
 */
public class IllegalState2 extends IllegalStateException {
}
