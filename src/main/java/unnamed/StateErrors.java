package unnamed;

/** The errors of moving a lifecycle's observers: fail reports a state with no event to move on by. */
public final class StateErrors {
    private StateErrors() {
    }

    public static void fail(ActionTarget.State state, String message) {
        throw new IllegalStateException(message + state);
    }
}
