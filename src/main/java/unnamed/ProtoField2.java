package unnamed;

/**
 * The enum verifier that SettingsMessage's layout names for its enum field (x). The enum's value
 * list is not part of the program, so it accepts every number.
 */
public final class ProtoField2 {
    public static final EnumVerifiers.Verifier x = number -> true;

    private ProtoField2() {
    }
}
