package unnamed;

/**
 * The enum verifier that SettingsMessage2's layout names for its kind field. The enum's value list
 * is not part of the program, so it accepts every number.
 */
public final class SettingsKindVerifier {
    public static final EnumVerifiers.Verifier INSTANCE = number -> true;

    private SettingsKindVerifier() {
    }
}
