package unnamed;

/** Throws the failure whose message is the given parts joined. */
public final class MessageFailures {
    private MessageFailures() {
    }

    public static void illegalArgument(String... parts) {
        throw new IllegalArgumentException(String.join("", parts));
    }
}
