package unnamed;

/** Raises the error of a state that the code never expects. */
public final class IllegalStates {
    private IllegalStates() {
    }

    public static void raise() {
        throw new IllegalStateException();
    }
}
