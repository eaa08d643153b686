package unnamed;

/** Lower-case hex digits, and a shared buffer for the 64 digits of a SHA-256 digest. */
public final class HexDigits {

    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] digits = DIGITS;
    /** Filled under its own lock by whoever uses it. */
    public static final char[] buffer = new char[64];

    private HexDigits() {
    }
}
