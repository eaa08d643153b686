package unnamed;

/**
 * The enum verifier that ProtoConfig's layout names. The enum's values are not part of the program, so
 * it accepts every number.
 */
public final class ConfigEnumVerifier {
    public static final EnumVerifiers.Verifier INSTANCE = number -> true;

    private ConfigEnumVerifier() {
    }
}
