package unnamed;

/**
 * The enum verifier that ProtoMessage8's layout names. The enum's values are not part of the program, so
 * it accepts every number.
 */
public final class ValueVerifiers {
    public static final EnumVerifiers.Verifier VERIFIER = number -> true;

    private ValueVerifiers() {
    }
}
