package unnamed;

/**
 * Stand-in for the media library's assertions under their shrunk name: h fails with
 * IllegalStateException when the condition is false (handed on to Assertions.checkState).
 */
public final class atb {
    private atb() {
    }

    public static void h(boolean expression) {
        Assertions.checkState(expression);
    }
}
