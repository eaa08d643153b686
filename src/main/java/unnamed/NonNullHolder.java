package unnamed;

/** The registry of message extensions a parser may read; this program registers none. */
public final class NonNullHolder {
    public static final NonNullHolder EMPTY = new NonNullHolder();
}
