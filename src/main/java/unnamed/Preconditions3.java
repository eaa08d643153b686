package unnamed;

/* Both helpers always throw with the given message. */
public abstract class Preconditions3 {
    /**
     * Never returns normally; the message becomes the exception text.
     */
    public static final void checkArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void checkState(String str) {
        throw new IllegalStateException(str);
    }
}
