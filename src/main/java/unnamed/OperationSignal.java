package unnamed;

/**
 * Signals the end of a pending operation to whoever waits on it.
 */
public class OperationSignal {
}
