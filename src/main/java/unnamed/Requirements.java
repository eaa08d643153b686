package unnamed;

/** Fails a requirement on an argument. */
public final class Requirements {
    private Requirements() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
