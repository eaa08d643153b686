package unnamed;

/** Fails a required value that is missing. */
public final class NullCheck {

    private NullCheck() {
    }

    /** Always throws a NullPointerException with the message. */
    public static void throwNull(String message) {
        throw new NullPointerException(message);
    }
}
