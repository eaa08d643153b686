package unnamed;

/** Socket errors: a tells the AssertionError some Android versions throw from a failed getsockname. */
public final class SocketErrors {
    private SocketErrors() {
    }

    public static boolean a(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
