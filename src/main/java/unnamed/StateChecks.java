package unnamed;

/** State preconditions: an IllegalStateException when one does not hold. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void check(boolean expression) {
        checkState(expression);
    }
}
