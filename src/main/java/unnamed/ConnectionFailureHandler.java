package unnamed;

/** Told when a connection fails. */
public interface ConnectionFailureHandler {
    void onError(ConnectionOutcome outcome);
}
