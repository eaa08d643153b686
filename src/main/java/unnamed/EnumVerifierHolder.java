package unnamed;

/**
 * The enum verifier that ProtoMessage6's layout names. The enum's values are not part of the program, so
 * it accepts every number.
 */
public final class EnumVerifierHolder {
    public static final EnumVerifiers.Verifier VERIFIER = number -> true;

    private EnumVerifierHolder() {
    }
}
