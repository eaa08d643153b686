package unnamed;

/**
 * The enum verifiers that generated messages name in their layouts: each tells whether a number
 * is a value of its enum field. The enums' value lists are not part of the program, so each
 * accepts every number.
 */
public final class EnumVerifiers {
    /** Tells whether a number is a value of an enum. */
    public interface Verifier {
        boolean isInRange(int number);
    }

    public static final Verifier FORMAT_VERIFIER = number -> true;
    public static final Verifier SORT_ORDER_VERIFIER = number -> true;
    public static final Verifier ALIGN_VERIFIER = number -> true;
    public static final Verifier DISPLAY_MODE = number -> true;
    public static final Verifier deviceEventType = number -> true;
    public static final Verifier statusVerifier = number -> true;

    private EnumVerifiers() {
    }
}
